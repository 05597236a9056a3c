// Stand-in for Minecraft's AgeableMob: age, with babies below zero growing up tick by tick.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);

    public int getAge() {
        return age;
    }

    /**
     * This only stores the age; Minecraft's setAge also updates the synced baby flag.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        age -= Integer.signum(age);
    }
}

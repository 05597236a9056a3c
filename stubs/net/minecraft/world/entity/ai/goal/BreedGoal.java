// Stand-in for Minecraft's BreedGoal: an animal in love meets an in-love mate nearby and breeds.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speedModifier;
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!animal.isInLove()) {
            return false;
        }
        partner = null;
        for (Animal other : animal.level().getEntitiesOfClass(animal.getClass(), AABB.ofSize(animal.position(), 16, 16, 16))) {
            if (other != animal && other.isInLove()
                    && (partner == null || animal.distanceToSqr(other) < animal.distanceToSqr(partner))) {
                partner = other;
            }
        }
        return partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Skips the partner's alive check the game makes.
        return animal.isInLove() && partner.isInLove() && loveTime < 60;
    }

    @Override
    public void stop() {
        partner = null;
        loveTime = 0;
    }

    @Override
    public void tick() {
        animal.getNavigation().moveTo(partner.getX(), partner.getY(), partner.getZ(), speedModifier);
        loveTime++;
        if (loveTime >= 60 && animal.distanceToSqr(partner) < 9.0) {
            breed();
        }
    }

    /**
     * Sets ages and ends love but drops no experience and sends no entity event, unlike the game.
     */
    protected void breed() {
        ServerLevel level = (ServerLevel) animal.level();
        AgeableMob baby = animal.getBreedOffspring(level, partner);
        if (baby != null) {
            baby.setAge(-24000);
            baby.setPos(animal.getX(), animal.getY(), animal.getZ());
            level.addFreshEntity(baby);
        }
        animal.setAge(6000);
        partner.setAge(6000);
        animal.resetLove();
        partner.resetLove();
    }
}

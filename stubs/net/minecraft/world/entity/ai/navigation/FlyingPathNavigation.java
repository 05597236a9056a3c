// Stand-in for Minecraft's FlyingPathNavigation: moves at the mob's flying speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    private boolean canFloat;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /**
     * Stored but never read here; the game lets the flier path through water.
     */
    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    @Override
    protected double getSpeed() {
        return mob.getAttributeValue(Attributes.FLYING_SPEED);
    }
}

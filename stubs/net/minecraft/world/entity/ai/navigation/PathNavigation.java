// Stand-in for Minecraft's PathNavigation: moves the mob straight toward its target each tick; stopping ends
// its horizontal motion.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always succeeds and heads straight at the point through blocks, unlike the game, which
     * pathfinds and can fail.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
        mob.setDeltaMovement(mob.getDeltaMovement().multiply(0, 1, 0));
    }

    public BlockPos getTargetPos() {
        return target == null ? null : BlockPos.containing(target.x, target.y, target.z);
    }

    protected double getSpeed() {
        return mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    public void tick() {
        if (target == null) {
            return;
        }
        Vec3 toTarget = target.subtract(mob.position());
        double distance = toTarget.length();
        if (distance < 1.0) {
            stop();
            return;
        }
        mob.setDeltaMovement(toTarget.scale(Math.min(distance, speedModifier * getSpeed()) / distance));
    }
}

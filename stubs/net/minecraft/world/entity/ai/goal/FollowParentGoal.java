// Stand-in for Minecraft's FollowParentGoal: a baby moves toward the nearest adult of its kind.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    private Animal parent;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        if (!animal.isBaby()) {
            return false;
        }
        parent = null;
        for (Animal other : animal.level().getEntitiesOfClass(animal.getClass(), AABB.ofSize(animal.position(), 16, 8, 16))) {
            if (!other.isBaby() && (parent == null || animal.distanceToSqr(other) < animal.distanceToSqr(parent))) {
                parent = other;
            }
        }
        return parent != null && animal.distanceToSqr(parent) >= 9.0;
    }

    @Override
    public boolean canContinueToUse() {
        // Minecraft's goal also stops once the parent is no longer alive; this stub keeps
        // following a dead parent while the distance fits.
        double distance = animal.distanceToSqr(parent);
        return animal.isBaby() && distance >= 9.0 && distance <= 256.0;
    }

    @Override
    public void start() {
        timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        parent = null;
    }

    @Override
    public void tick() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = 10;
            animal.getNavigation().moveTo(parent.getX(), parent.getY(), parent.getZ(), speedModifier);
        }
    }
}

// Stand-in for Minecraft's FollowOwnerGoal: inert.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    public FollowOwnerGoal(TamableAnimal animal, double speedModifier, float startDistance, float stopDistance) {
    }

    @Override
    public boolean canUse() {
        // Never runs, unlike the game's.
        return false;
    }
}

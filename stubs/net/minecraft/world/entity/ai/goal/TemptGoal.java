// Stand-in for Minecraft's TemptGoal: moves toward the nearest player in tempt range holding a wanted item.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class TemptGoal extends Goal {
    protected final Mob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    protected Player player;

    /**
     * canScare is ignored here; the game uses it to end the goal when the player moves suddenly.
     */
    public TemptGoal(Mob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        double range = mob.getAttributeValue(Attributes.TEMPT_RANGE);
        player = null;
        for (Player candidate : mob.level().getEntitiesOfClass(Player.class, AABB.ofSize(mob.position(), range * 2, range * 2, range * 2))) {
            boolean tempting = items.test(candidate.getItemInHand(InteractionHand.MAIN_HAND))
                    || items.test(candidate.getItemInHand(InteractionHand.OFF_HAND));
            if (tempting && mob.distanceToSqr(candidate) <= range * range
                    && (player == null || mob.distanceToSqr(candidate) < mob.distanceToSqr(player))) {
                player = candidate;
            }
        }
        return player != null;
    }

    @Override
    public void stop() {
        // Sets no cooldown before the goal can start again, unlike the game's.
        player = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (mob.distanceToSqr(player) < 6.25) {
            mob.getNavigation().stop();
        } else {
            mob.getNavigation().moveTo(player.getX(), player.getY(), player.getZ(), speedModifier);
        }
    }
}

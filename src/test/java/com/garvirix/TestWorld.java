/*
 * Gives each test instance its own ServerLevel, and the constructor loads the mods before any
 * helper runs, turning a load failure into IllegalStateException. The helpers change that one
 * level: layer() places blocks, player() and lemur() add entities, tamedLemur() tames a new lemur
 * through a creative apple click, and tick() advances the level. click() is static and works on
 * whatever player and lemur it is given.
 */
package com.garvirix;

import com.garvirix.entity.FlyingLemur;

import example.ExampleSession;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;

/** A server level after the loader's start, with helpers to place blocks, players and lemurs. */
final class TestWorld {
    final ServerLevel level = new ServerLevel();

    TestWorld() {
        try {
            ExampleSession.loadMods();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fills a square of side 2 * radius + 1 centred on x 0, z 0 at one height, so radius 50 gives
     * 101 by 101 blocks; returns this for chaining.
     */
    TestWorld layer(int radius, int y, Block block) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
            }
        }
        return this;
    }

    ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    FlyingLemur lemur(double x, double y, double z) {
        // Creating the lemur through the spawn egg's type also checks that the egg points at the
        // lemur type.
        FlyingLemur lemur = (FlyingLemur) ((SpawnEggItem) GarviRix.FLYING_LEMUR_SPAWN_EGG).getType()
                .create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        lemur.setPos(x, y, z);
        level.addFreshEntity(lemur);
        return lemur;
    }

    FlyingLemur tamedLemur(ServerPlayer owner, double x, double y, double z) {
        FlyingLemur lemur = lemur(x, y, z);
        // Creative mode keeps the apple. The flag is then cleared and the hand emptied, so later
        // clicks start with nothing held.
        owner.getAbilities().instabuild = true;
        click(owner, lemur, new ItemStack(net.minecraft.world.item.Items.APPLE));
        owner.getAbilities().instabuild = false;
        owner.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return lemur;
    }

    static InteractionResult click(ServerPlayer player, FlyingLemur lemur, ItemStack stack) {
        // Replaces whatever the player held in the main hand before the interaction.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return lemur.mobInteract(player, InteractionHand.MAIN_HAND);
    }

    void tick(int ticks) {
        // A count of zero or less runs no ticks.
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}

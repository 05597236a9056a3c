/*
 * Adds the player command momo here, which teleports each loaded tamed lemur owned by the caller
 * to the caller's position. It reports how many were moved and returns that count as the command
 * result.
 */
package com.garvirix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.garvirix.entity.FlyingLemur;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MomoHereCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("momo")
                .then(Commands.literal("here")
                        .executes(MomoHereCommand::execute)));
    }

    private static int execute(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        Entity entity = source.getEntity();

        // Ownership is matched by UUID, so the source must be a player; console or command-block
        // sources fail with result 0.
        if (!(entity instanceof ServerPlayer player)) {
            source.sendFailure(Component.literal("Only players can use this command."));
            return 0;
        }

        ServerLevel level = source.getLevel();
        UUID ownerUUID = player.getUUID();
        Vec3 playerPos = player.position();
        int count = 0;

        // The cube is one million blocks wide and centred on the player, so lemurs up to 500,000
        // blocks away on each axis in the source's level qualify.
        AABB searchBox = AABB.ofSize(playerPos, 1000000, 1000000, 1000000);

        for (FlyingLemur lemur : level.getEntitiesOfClass(FlyingLemur.class, searchBox)) {
            // Untamed lemurs and ones with no owner reference are skipped before the UUID
            // comparison.
            if (lemur.isTame() && lemur.getOwnerReference() != null
                    && ownerUUID.equals(lemur.getOwnerReference().getUUID())) {
                lemur.teleportTo(playerPos.x, playerPos.y, playerPos.z);
                // Stops any path in progress so the lemur does not head back toward its old target
                // after teleporting.
                lemur.getNavigation().stop();
                count++;
            }
        }

        if (count == 0) {
            source.sendSuccess(() -> Component.literal("No tamed lemurs found."), false);
        } else {
            // The lambda needs an effectively final copy; with 1 the text reads lemur, with 2 or
            // more it reads lemurs.
            final int finalCount = count;
            source.sendSuccess(() -> Component.literal(
                    "Summoned " + finalCount + " lemur" + (finalCount > 1 ? "s" : "") + " to you."), true);
        }

        return count;
    }
}

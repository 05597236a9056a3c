/*
 * Runs the "momo here" command through the dispatcher built by Commands and checks who gets
 * summoned. Only the caller's tamed lemurs move onto the caller and have their paths stopped;
 * other owners' lemurs and wild ones stay where they are. The command returns the number of lemurs
 * moved and sends the caller one chat line, worded for one, several or none. A null player source
 * gets its reply on standard output instead.
 */
package com.garvirix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.garvirix.entity.FlyingLemur;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class MomoHereCommandTest {
    private final TestWorld world = new TestWorld();
    private final CommandDispatcher<CommandSourceStack> dispatcher =
            new Commands(Commands.CommandSelection.DEDICATED, null).getDispatcher();

    private int run(ServerPlayer player) throws Exception {
        return dispatcher.execute("momo here", new CommandSourceStack(player, world.level));
    }

    @Test
    void summonsOnlyTheCallersTamedLemurs() throws Exception {
        ServerPlayer alice = world.player(0.5, 64, 0.5);
        ServerPlayer bob = world.player(40.5, 64, 0.5);
        FlyingLemur first = world.tamedLemur(alice, 100, 70, 100);
        FlyingLemur second = world.tamedLemur(alice, -200, 64, 30);
        FlyingLemur bobs = world.tamedLemur(bob, 50, 64, 50);
        FlyingLemur wild = world.lemur(10, 64, 10);
        // This lemur gets a running path, so the test can show that the command stops it.
        first.getNavigation().moveTo(300, 70, 300, 1.0);

        assertEquals(2, run(alice));
        assertEquals(List.of("Summoned 2 lemurs to you."), alice.chatLines);
        // A distance of 0 means each lemur is placed exactly at the caller, even from more than
        // 100 blocks away.
        assertEquals(0, first.distanceToSqr(alice));
        assertEquals(0, second.distanceToSqr(alice));
        assertTrue(first.getNavigation().isDone());
        assertEquals(50, bobs.getX());
        assertEquals(10, wild.getX());

        assertEquals(1, run(bob));
        // One lemur gets the singular wording.
        assertEquals(List.of("Summoned 1 lemur to you."), bob.chatLines);

        ServerPlayer carol = world.player(-5, 64, -5);
        assertEquals(0, run(carol));
        assertEquals(List.of("No tamed lemurs found."), carol.chatLines);

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer to catch the console reply, and the finally block
        // restores it even when the assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(0, run(null));
        } finally {
            System.setOut(console);
        }
        assertEquals("Only players can use this command.", printed.toString().trim());
    }
}

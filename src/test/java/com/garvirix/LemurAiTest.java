/*
 * Drives the lemur's movement goals by ticking a TestWorld level and watching positions,
 * navigation targets and entity events. A tamed lemur must roam far, come back and greet its
 * owner, wait, roam close, and stay still while sitting. A wild lemur must perch on leaves, fly
 * off along one bearing when there are no trees, or follow a nearby player who holds its food.
 * Each test lays its own floor with layer() before spawning anything.
 */
package com.garvirix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvirix.entity.FlyingLemur;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Goals run only through the goal selector, as level ticks drive it. */
class LemurAiTest {
    private final TestWorld world = new TestWorld();

    private static double horizontal(Vec3 a, Vec3 b) {
        return Math.hypot(a.x - b.x, a.z - b.z);
    }

    /** Ticks until the owner has been greeted (event 4) once more; returns the ticks taken. */
    private int ticksUntilGreeting(FlyingLemur lemur, ServerPlayer owner, double maxDistance) {
        // The check is on the event list growing, not on the new value, so any new entity event
        // ends the wait.
        int greetings = world.level.entityEvents.size();
        for (int ticks = 1; ticks < 1000; ticks++) {
            world.tick(1);
            // The distance bound is checked on every tick, so one tick beyond maxDistance fails
            // the test.
            assertTrue(Math.sqrt(lemur.distanceToSqr(owner)) <= maxDistance, "too far at tick " + ticks);
            if (world.level.entityEvents.size() > greetings) {
                return ticks;
            }
        }
        throw new AssertionError("never returned to the owner");
    }

    @Test
    void tamedLemurWandersFarReturnsWaitsRoamsNearAndAgain() {
        world.layer(50, 63, Blocks.STONE);
        ServerPlayer owner = world.player(0.5, 64, 0.5);
        FlyingLemur lemur = world.tamedLemur(owner, 2.5, 64, 0.5);
        world.level.entityEvents.clear();

        // More than 140 ticks before the greeting shows that the far roam took time; 45 blocks
        // caps how far it may go.
        assertTrue(ticksUntilGreeting(lemur, owner, 45) > 140);
        // A squared distance of 16 means the lemur ends within 4 blocks of the owner.
        assertTrue(lemur.distanceToSqr(owner) <= 16);
        Vec3 waiting = lemur.position();
        // Only horizontal movement is checked, so bobbing up and down while waiting still passes.
        world.tick(119);
        assertTrue(horizontal(waiting, lemur.position()) < 1e-9, "waits in place");
        double farthestNear = 0;
        for (int i = 0; i < 240; i++) {
            world.tick(1);
            farthestNear = Math.max(farthestNear, Math.sqrt(lemur.distanceToSqr(owner)));
        }
        // The near roam must move more than 1 block from the owner but stay within 21, tighter
        // than the 45 of the far roam.
        assertTrue(farthestNear > 1 && farthestNear <= 21, "near roam reached " + farthestNear);
        assertTrue(ticksUntilGreeting(lemur, owner, 45) > 140);

        // The reference position is read one tick after the sit order, so any motion during that
        // tick is left out.
        lemur.setOrderedToSit(true);
        world.tick(1);
        Vec3 sitting = lemur.position();
        world.tick(300);
        assertTrue(horizontal(sitting, lemur.position()) < 1e-9, "a sitting lemur stays");
    }

    @Test
    void wildLemurPerchesOnATreetopAndRests() {
        world.layer(31, 70, Blocks.OAK_LEAVES);
        FlyingLemur lemur = world.lemur(0.5, 71, 0.5);
        Vec3 start = lemur.position();
        int ticks = 0;
        do {
            world.tick(1);
        } while (++ticks < 200 && !(lemur.getNavigation().isDone() && horizontal(start, lemur.position()) > 5));
        Vec3 perch = lemur.position();
        // The leaves lie at y 70 with radius 31, so a perch on them is within 31 blocks
        // horizontally and below 72.
        assertTrue(horizontal(start, perch) <= 31 && perch.y < 72, "perched at " + perch);
        world.tick(80);
        assertTrue(lemur.getNavigation().isDone());
        // An exact y of 71.0 means the lemur stands on top of a y-70 leaf block.
        assertEquals(71.0, lemur.getY());
        assertTrue(horizontal(perch, lemur.position()) < 1e-9, "rests in place");
        world.tick(2);
        // After 80 ticks of rest and 2 more, a new path must have started.
        assertFalse(lemur.getNavigation().isDone(), "flies on after resting");
    }

    @Test
    void wildLemurWithNoTreeFliesAwayOnOneBearingThenLandsAndRests() {
        world.layer(200, 63, Blocks.GRASS_BLOCK);
        FlyingLemur lemur = world.lemur(0.5, 64, 0.5);
        Vec3 start = lemur.position();
        world.tick(30);
        Vec3 early = lemur.position();
        world.tick(90);
        Vec3 late = lemur.position();
        // atan2 of the early offset gives the bearing; the later offset must stay within 0.05 rad
        // of it, so the flight keeps to one straight line.
        double bearing = Math.atan2(early.z - start.z, early.x - start.x);
        assertEquals(bearing, Math.atan2(late.z - start.z, late.x - start.x), 0.05);
        // The lemur must cover more than 100 blocks in 120 ticks.
        assertTrue(horizontal(start, late) > 100);
        int ticks = 0;
        while (!lemur.onGround() && ++ticks < 120) {
            world.tick(1);
        }
        assertTrue(lemur.onGround(), "landed");
        Vec3 landed = lemur.position();
        world.tick(60);
        assertTrue(horizontal(landed, lemur.position()) < 1e-9, "rests after landing");
    }

    @Test
    void wildLemurFollowsOnlyAPlayerInRangeHoldingItsFood() {
        world.layer(20, 63, Blocks.GRASS_BLOCK);
        ServerPlayer player = world.player(8.5, 64, 0.5);
        FlyingLemur lemur = world.lemur(0.5, 64, 0.5);
        // A stick is not food, so after the first tick the player must not be the navigation
        // target.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        world.tick(1);
        assertNotEquals(player.blockPosition(), lemur.getNavigation().getTargetPos());

        // This lemur is 24 blocks from the player, while the first one is 8 blocks away.
        FlyingLemur far = world.lemur(-15.5, 64, 0.5);
        // Food held in the off hand also counts.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SWEET_BERRIES));
        world.tick(1);
        assertEquals(player.blockPosition(), lemur.getNavigation().getTargetPos());
        assertNotEquals(player.blockPosition(), far.getNavigation().getTargetPos());
        world.tick(20);
        // 6.25 is 2.5 squared, so after 20 ticks the lemur must be within 2.5 blocks of the
        // player.
        assertTrue(lemur.distanceToSqr(player) < 6.25);
    }
}

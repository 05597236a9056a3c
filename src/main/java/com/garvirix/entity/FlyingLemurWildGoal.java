package com.garvirix.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Behavior for untamed Flying Lemurs living their wild lives.
 *
 * Wild lemurs cycle through a simple loop:
 * <ol>
 *   <li><b>Find tree</b> — scan for a leaf or log block with air above it
 *       and fly to that spot.</li>
 *   <li><b>Rest</b> — stay idle for a few seconds.</li>
 *   <li><b>Fly away</b> — if no tree is found, pick a random direction and
 *       fly for a while, then land.</li>
 * </ol>
 *
 * This goal fires only when the lemur is not tame and has no target.
 *
 * @see FlyingLemur
 */
public class FlyingLemurWildGoal extends Goal {

    /**
     * The lemur and level are captured once; the level is assumed not to change while the goal
     * runs.
     */
    private final FlyingLemur lemur;
    private final Level level;
    private final double speed;

    // Phase machine
    private int phase;
    private int phaseTimer;
    private int pathRecalcCooldown;

    // Flight direction for the "fly away" phase
    private double flyBearing;
    /**
     * Set to REST_TICKS on every path into the rest phase. start() enters find tree, so rest is
     * never reached with an unset value.
     */
    private int restTicks;

    private static final int PHASE_FIND_TREE = 0;
    private static final int PHASE_FLY_TO_TREE = 1;
    private static final int PHASE_REST = 2;
    private static final int PHASE_FLY_AWAY = 3;
    private static final int PHASE_LAND = 4;

    private static final int REST_TICKS = 80;
    private static final int FLY_AWAY_TICKS = 120;
    /** Maximum ticks the lemur will spend flying to a tree. */
    private static final int TRAVEL_TIMEOUT = 160;
    /** Search radius for a tree to perch on. */
    private static final double TREE_SEARCH_RADIUS = 24.0;
    private static final double ARRIVE_SQR = 4.0;

    public FlyingLemurWildGoal(FlyingLemur lemur, double speed) {
        this.lemur = lemur;
        this.level = lemur.level();
        this.speed = speed;
        this.phase = PHASE_FIND_TREE;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Wild goal only fires for untamed lemurs with no active combat
        // target.
        return !lemur.isTame() && lemur.getTarget() == null;
    }

    @Override
    public boolean canContinueToUse() {
        // A combat target gained while running does not end this goal; only taming does.
        return !lemur.isTame();
    }

    @Override
    public void start() {
        phase = PHASE_FIND_TREE;
        phaseTimer = 0;
        pathRecalcCooldown = 0;
    }

    @Override
    public void stop() {
        lemur.getNavigation().stop();
    }

    @Override
    public void tick() {
        phaseTimer++;
        pathRecalcCooldown--;

        switch (phase) {
            case PHASE_FIND_TREE -> tickFindTree();
            case PHASE_FLY_TO_TREE -> tickFlyToTree();
            case PHASE_REST -> tickRest();
            case PHASE_FLY_AWAY -> tickFlyAway();
            case PHASE_LAND -> tickLand();
        }
    }

    // ------------------------------------------------------------------
    // Phase handlers
    // ------------------------------------------------------------------

    /**
     * Scan for a leaf or log block around the lemur. If found, fly to
     * the block above it (the treetop) and transition to the "fly to
     * tree" phase. If no tree is found, pick a random bearing and go to
     * "fly away".
     */
    private void tickFindTree() {
        // Find tree always leaves this phase on the same tick, so the block scan runs once per
        // cycle.
        BlockPos tree = findTreetop();
        if (tree != null) {
            lemur.getNavigation().moveTo(
                    tree.getX() + 0.5, tree.getY(), tree.getZ() + 0.5,
                    speed * 1.6);
            phase = PHASE_FLY_TO_TREE;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        } else {
            // No tree found — start flying in a random direction.
            flyBearing = lemur.getRandom().nextDouble() * Math.PI * 2.0;
            double dist = 48.0;
            double x = lemur.getX() + Math.cos(flyBearing) * dist;
            double z = lemur.getZ() + Math.sin(flyBearing) * dist;
            double y = lemur.getY() + 6.0;
            lemur.getNavigation().moveTo(x, y, z, speed * 1.6);
            phase = PHASE_FLY_AWAY;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    /**
     * Fly toward the tree. When arrived (or after a timeout), transition
     * to the rest phase.
     */
    private void tickFlyToTree() {
        // If no path could be made, navigation may already report done, and the lemur goes
        // straight to rest.
        if (lemur.getNavigation().isDone() || phaseTimer >= TRAVEL_TIMEOUT) {
            lemur.getNavigation().stop();
            restTicks = REST_TICKS;
            phase = PHASE_REST;
            phaseTimer = 0;
        } else if (pathRecalcCooldown <= 0 && lemur.getNavigation().isDone()) {
            pathRecalcCooldown = 20;
        }
    }

    /**
     * Rest in place for a while, keeping the navigation stopped.
     */
    private void tickRest() {
        lemur.getNavigation().stop();
        // After resting, the lemur searches for a tree again, which closes the wild loop.
        if (phaseTimer >= restTicks) {
            phase = PHASE_FIND_TREE;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    /**
     * Keep flying along the chosen bearing for a while, picking a new
     * point ahead whenever the current path is done.
     */
    private void tickFlyAway() {
        // Each new waypoint lies 36 blocks farther along the same bearing at the current height.
        // It is set only after the previous path finishes and the 30-tick cooldown has run out.
        if (pathRecalcCooldown <= 0 && lemur.getNavigation().isDone()) {
            pathRecalcCooldown = 30;
            double dist = 36.0;
            double x = lemur.getX() + Math.cos(flyBearing) * dist;
            double z = lemur.getZ() + Math.sin(flyBearing) * dist;
            double y = lemur.getY();
            lemur.getNavigation().moveTo(x, y, z, speed * 1.6);
        }

        if (phaseTimer >= FLY_AWAY_TICKS) {
            // After flying, land.
            phase = PHASE_LAND;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    /**
     * Attempt to land by flying down to the first air block that sits
     * on a non-air block beneath the lemur.
     */
    private void tickLand() {
        if (pathRecalcCooldown <= 0) {
            pathRecalcCooldown = 30;
            // Try to find a surface beneath at increasingly descending Y.
            BlockPos below = BlockPos.containing(lemur.getX(), lemur.getY(), lemur.getZ());
            // Checks 21 heights from the lemur's block down to 20 below. Any non-air block
            // underneath counts as a surface, including leaves or fluids.
            for (int dy = 0; dy >= -20; dy--) {
                BlockPos check = below.offset(0, dy, 0);
                if (level.isLoaded(check) && !level.getBlockState(check.below()).isAir()
                        && level.getBlockState(check).isAir()) {
                    lemur.getNavigation().moveTo(
                            check.getX() + 0.5, check.getY(), check.getZ() + 0.5,
                            speed);
                    break;
                }
            }
        }
        // Once on the ground, or after a timeout, rest again.
        if (lemur.onGround() || phaseTimer >= 100) {
            lemur.getNavigation().stop();
            restTicks = REST_TICKS;
            phase = PHASE_REST;
            phaseTimer = 0;
        }
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    /**
     * Check random columns around the lemur, looking for a leaf or log
     * block with air above it. Return the position directly above the
     * first such block found (the treetop), or null if none is found.
     *
     * <p>Each column is scanned downward from 16 blocks above the lemur,
     * so the highest matching block in a column is found first.</p>
     */
    private BlockPos findTreetop() {
        BlockPos origin = lemur.blockPosition();
        // Try up to 14 candidate columns.
        for (int i = 0; i < 14; i++) {
            double angle = lemur.getRandom().nextDouble() * Math.PI * 2.0;
            // Columns lie 6 to 30 blocks out. For example, angle 0 and dist 10.4 give x + 10 and z
            // + 0 after rounding.
            double dist = 6.0 + lemur.getRandom().nextDouble() * TREE_SEARCH_RADIUS;
            int x = origin.getX() + (int) Math.round(Math.cos(angle) * dist);
            int z = origin.getZ() + (int) Math.round(Math.sin(angle) * dist);
            // Scan downward from +16 above the origin to -16 below.
            for (int y = origin.getY() + 16; y >= origin.getY() - 16; y--) {
                BlockPos p = new BlockPos(x, y, z);
                if (!level.isLoaded(p)) {
                    continue;
                }
                BlockState state = level.getBlockState(p);
                if (state.is(BlockTags.LEAVES) || state.is(BlockTags.LOGS)) {
                    // Return the air block just above this leaf or log block.
                    BlockPos above = p.above();
                    // A block qualifies only if air lies directly above it. Lower blocks in a
                    // dense canopy fail because the block above them is leaf or log.
                    if (level.getBlockState(above).isAir()) {
                        return above;
                    }
                }
            }
        }
        return null;
    }
}

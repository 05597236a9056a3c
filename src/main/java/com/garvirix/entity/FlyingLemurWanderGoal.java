package com.garvirix.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Wandering behavior for tamed Flying Lemurs.
 *
 * When a tame lemur has an owner, is not sitting and has no combat target,
 * this goal cycles through four phases on a fixed tick budget:
 *
 * <ol>
 *   <li><b>Far wander</b> — fly to random points within {@link #FAR_RADIUS}
 *       of the owner for {@link #FAR_WANDER_TICKS}, recalculating a random
 *       target every few seconds.</li>
 *   <li><b>Return</b> — fly back to close proximity of the owner.</li>
 *   <li><b>Wait</b> — stay idle near the owner for {@link #WAIT_TICKS}.</li>
 *   <li><b>Near roam</b> — pick random spots within
 *       {@link #NEAR_RADIUS} for {@link #NEAR_ROAM_TICKS},
 *       staying close to the owner.</li>
 * </ol>
 *
 * Target points are generated directly in 3D space around the owner.
 *
 * @see FlyingLemur
 */
public class FlyingLemurWanderGoal extends Goal {

    /**
     * The level is captured once at construction, so the goal assumes the lemur stays in the same
     * level while it runs.
     */
    private final FlyingLemur lemur;
    private final Level level;
    private final double speed;

    // Phase timing
    private int phaseTimer;
    /**
     * Holds one of the PHASE_ constants; the switch in tick() does nothing for any other value.
     */
    private int phase;

    private static final int PHASE_FAR_WANDER = 0;
    private static final int PHASE_RETURN = 1;
    private static final int PHASE_WAIT = 2;
    private static final int PHASE_NEAR_ROAM = 3;

    private static final int FAR_WANDER_TICKS = 140;
    private static final int WAIT_TICKS = 120;
    private static final int NEAR_ROAM_TICKS = 240;

    // Radius constants
    private static final double FAR_RADIUS = 44.0;
    private static final double NEAR_RADIUS = 20.0;
    private static final double RETURN_DISTANCE = 4.0;

    // Recalc cooldown
    private int pathRecalcCooldown;

    public FlyingLemurWanderGoal(FlyingLemur lemur, double speed) {
        this.lemur = lemur;
        this.level = lemur.level();
        this.speed = speed;
        this.phaseTimer = 0;
        this.phase = PHASE_FAR_WANDER;
        this.pathRecalcCooldown = 0;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Only when tame, has an owner, not sitting and no combat target.
        return lemur.isTame() && lemur.getOwner() != null
                && !lemur.isOrderedToSit()
                && lemur.getTarget() == null;
    }

    @Override
    public boolean canContinueToUse() {
        // Unlike canUse(), this does not check for a combat target, so gaining a target while the
        // goal runs does not end it here.
        return lemur.isTame() && lemur.getOwner() != null
                && !lemur.isOrderedToSit();
    }

    @Override
    public void start() {
        // Every restart begins a fresh cycle at far wander, whatever phase was active when the
        // goal stopped.
        phase = PHASE_FAR_WANDER;
        phaseTimer = 0;
        pathRecalcCooldown = 0;
    }

    @Override
    public void stop() {
        lemur.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity owner = lemur.getOwner();
        // Returning before the counters change freezes both timers while the owner is absent.
        if (owner == null) {
            return;
        }

        phaseTimer++;
        // The cooldown may go negative; every check uses <= 0, and each phase change resets it to
        // 0.
        pathRecalcCooldown--;

        switch (phase) {
            case PHASE_FAR_WANDER -> tickFarWander(owner);
            case PHASE_RETURN -> tickReturn(owner);
            case PHASE_WAIT -> tickWait(owner);
            case PHASE_NEAR_ROAM -> tickNearRoam(owner);
        }
    }

    // ------------------------------------------------------------------
    // Phase handlers
    // ------------------------------------------------------------------

    /**
     * Phase 0: fly toward random points within {@link #FAR_RADIUS}
     * of the owner, recalculating the target every 20 to 39 ticks so the
     * lemur wanders through the world at a distance.
     */
    private void tickFarWander(LivingEntity owner) {
        if (pathRecalcCooldown <= 0) {
            // A new far target is picked every 20 to 39 ticks.
            pathRecalcCooldown = 20 + lemur.getRandom().nextInt(20);
            Vec3 target = findRandomPosAround(owner, FAR_RADIUS);
            if (target != null) {
                lemur.getNavigation().moveTo(target.x, target.y, target.z, speed);
            }
        }

        // Far wander ends after 140 ticks no matter where the lemur is.
        if (phaseTimer >= FAR_WANDER_TICKS) {
            phase = PHASE_RETURN;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    /**
     * Phase 1: fly back to the owner's vicinity. If within
     * {@link #RETURN_DISTANCE}, transition to the wait phase.
     */
    private void tickReturn(LivingEntity owner) {
        double dist = lemur.distanceToSqr(owner);
        // Compares squared distances, 16 here, which avoids a square root.
        if (dist > RETURN_DISTANCE * RETURN_DISTANCE) {
            if (pathRecalcCooldown <= 0) {
                // The path is renewed every 10 ticks because the owner may keep moving.
                pathRecalcCooldown = 10;
                Vec3 ownerPos = owner.position();
                lemur.getNavigation().moveTo(
                        ownerPos.x, ownerPos.y + 1.0, ownerPos.z,
                        speed * 1.3);
            }
        } else {
            // Close enough — stop and wait.
            lemur.getNavigation().stop();
            lemur.playSound(SoundEvents.PARROT_AMBIENT, 0.6F, 1.5F);
            // Only a server level can broadcast entity events; on a client level the phase still
            // advances without it.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.broadcastEntityEvent(lemur, (byte) 4);
            }
            // Return has no timeout; the lemur stays in this phase until it is within 4 blocks of
            // the owner.
            phase = PHASE_WAIT;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    /**
     * Phase 2: idle near the owner for {@link #WAIT_TICKS}, then move
     * on to roaming nearby.
     */
    private void tickWait(LivingEntity owner) {
        // Stay put.
        lemur.getNavigation().stop();

        if (phaseTimer >= WAIT_TICKS) {
            phase = PHASE_NEAR_ROAM;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    /**
     * Phase 3: pick random targets within {@link #NEAR_RADIUS} of the
     * owner for {@link #NEAR_ROAM_TICKS}, letting the lemur explore
     * close by but never going too far. When the timer expires,
     * transition back to far wander.
     */
    private void tickNearRoam(LivingEntity owner) {
        if (pathRecalcCooldown <= 0) {
            pathRecalcCooldown = 20 + lemur.getRandom().nextInt(20);
            Vec3 target = findRandomPosAround(owner, NEAR_RADIUS);
            if (target != null) {
                lemur.getNavigation().moveTo(target.x, target.y, target.z, speed * 0.8);
            }
        }

        if (phaseTimer >= NEAR_ROAM_TICKS) {
            phase = PHASE_FAR_WANDER;
            phaseTimer = 0;
            pathRecalcCooldown = 0;
        }
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    /**
     * Pick a random position within {@code radius} of the owner's
     * position, in full 3D, and let the flying navigation path to it.
     */
    private Vec3 findRandomPosAround(LivingEntity owner, double radius) {
        float angle = lemur.getRandom().nextFloat() * (float) Math.PI * 2.0F;
        // Distance is uniform from 0 to the radius, so points cluster toward the owner rather than
        // spreading evenly over the disc.
        double dist = lemur.getRandom().nextDouble() * radius;
        double x = owner.getX() + Math.cos(angle) * dist;
        double z = owner.getZ() + Math.sin(angle) * dist;
        // Height is the owner's Y plus 0 to 6, minus 2, giving an offset from -2 up to +4.
        double y = owner.getY() + lemur.getRandom().nextDouble() * 6.0 - 2.0;

        // Use the position only if it is loaded and the block there is air.
        BlockPos pos = BlockPos.containing(x, y, z);
        // Only the single block at the point is tested. The fallback is never tested, so this
        // method never returns null.
        if (lemur.level().isLoaded(pos) && lemur.level().getBlockState(pos).isAir()) {
            return new Vec3(x, y, z);
        }
        // Otherwise fall back to the same horizontal offset, two blocks
        // above the owner's Y level.
        return new Vec3(
                owner.getX() + Math.cos(angle) * dist,
                owner.getY() + 2.0,
                owner.getZ() + Math.sin(angle) * dist);
    }
}

/*
 * Defines a tameable flying lemur: its AI goals, feeding, petting and sitting, wearable armor that
 * raises maximum health and regenerates it, a random size, and save data. Three synced values
 * carry flight, armor ordinal and scale to clients. Each tick copies scale into the SCALE
 * attribute once, advances the flap angle, sets flight from ground contact and, on the server,
 * applies armor regeneration. Every armor change goes through setArmorType, which updates the
 * synced ordinal and the health modifier together. Loading restores armor before health so the
 * saved health is not cut to the base maximum.
 */
package com.garvirix.entity;

import com.garvirix.GarviRix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class FlyingLemur extends TamableAnimal {

    private static final EntityDataAccessor<Boolean> FLYING =
            SynchedEntityData.defineId(FlyingLemur.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds the armor type's ordinal, not its name; getArmorType indexes values() with it, so the
     * value must stay within that array.
     */
    private static final EntityDataAccessor<Integer> ARMOR_TYPE =
            SynchedEntityData.defineId(FlyingLemur.class, EntityDataSerializers.INT);
    /**
     * Size factor rolled on the server and synced to clients; it is copied into the SCALE
     * attribute on the first tick.
     */
    private static final EntityDataAccessor<Float> SCALE =
            SynchedEntityData.defineId(FlyingLemur.class, EntityDataSerializers.FLOAT);

    /**
     * A fixed id lets updateArmorHealth find and replace the single armor health modifier instead
     * of stacking a new one.
     */
    private static final Identifier ARMOR_HEALTH_ID =
            Identifier.fromNamespaceAndPath(GarviRix.MOD_ID, "lemur_armor_health");

    /**
     * Written every tick and copied, along with the previous value, into the render state.
     */
    public float flapAngle;
    public float flapAnglePrev;
    /**
     * Multiplier on the 0.3 per-tick flap increase while flying.
     */
    public float flapSpeed = 1.0f;
    /**
     * Guards the one-time copy of the synced scale into the attribute.
     */
    private boolean scaleApplied = false;
    /**
     * Ticks left until the next armor heal; it starts at 0, so the first heal lands on the first
     * server tick below full health.
     */
    private int regenCooldown = 0;

    public FlyingLemur(EntityType<? extends FlyingLemur> entityType, Level level) {
        super(entityType, level);
        // Flying movement with a maximum turn of 30 and no hovering in place; the negative water
        // malus below makes pathfinding treat water as impassable.
        this.moveControl = new FlyingMoveControl(this, 30, false);
        this.setPathfindingMalus(PathType.WATER, -1.0f);
        if (!level.isClientSide()) {
            // Rolls a size in [0.7, 1.0) on the server only; clients receive it through synced
            // data, whose 1.0 default is defined earlier during construction.
            this.entityData.set(SCALE, 0.7f + this.getRandom().nextFloat() * 0.3f);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FLYING, false);
        builder.define(ARMOR_TYPE, 0);
        builder.define(SCALE, 1.0f);
    }

    /**
     * Base attribute values; the SCALE of 1.0 is replaced per entity by the rolled size on the
     * first tick.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0)
                .add(Attributes.FLYING_SPEED, 1.2)
                .add(Attributes.MOVEMENT_SPEED, 0.35)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.TEMPT_RANGE, 12.0)
                .add(Attributes.SCALE, 1.0);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        // Allows the navigator to plan paths while floating in water.
        nav.setCanFloat(true);
        return nav;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence; the wander and wild goals share priority 4, and following
        // the owner starts only once the owner is over 64 blocks away and stops within 3.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new BreedGoal(this, 1.0));
        // The tempt predicate lists the same three items as isFood, so both must change together.
        this.goalSelector.addGoal(2, new TemptGoal(this, 1.0,
                stack -> stack.is(Items.APPLE) || stack.is(Items.SWEET_BERRIES) || stack.is(Items.MELON_SLICE),
                false));
        this.goalSelector.addGoal(3, new FollowParentGoal(this, 1.1));
        this.goalSelector.addGoal(4, new FlyingLemurWanderGoal(this, 1.2));
        this.goalSelector.addGoal(4, new FlyingLemurWildGoal(this, 1.0));
        this.goalSelector.addGoal(5, new FollowOwnerGoal(this, 1.5, 64.0f, 3.0f));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    public boolean isFlying() {
        return this.entityData.get(FLYING);
    }

    public void setFlying(boolean flying) {
        this.entityData.set(FLYING, flying);
    }

    /**
     * The order of checks decides the outcome: food first, then the owner-only actions of armor,
     * sitting and petting, and otherwise the default handling. Food tames a wild lemur on the
     * first feeding, with no random chance. A tame but hurt lemur heals 4 from any player's food.
     * A tame lemur at full health lets the food fall through to the owner checks.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Food taming / healing
        if (this.isFood(stack)) {
            if (!this.isTame()) {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                this.tame(player);
                // Sends entity event 7 to clients after taming.
                this.level().broadcastEntityEvent(this, (byte) 7);
                return InteractionResult.SUCCESS;
            }
            if (this.getHealth() < this.getMaxHealth()) {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                this.heal(4.0f);
                return InteractionResult.SUCCESS;
            }
        }

        // Tamed player interactions
        if (this.isTame() && this.isOwnedBy(player)) {
            // Equip armor
            if (stack.getItem() instanceof FlyingLemurArmorItem armorItem) {
                if (this.getArmorType() != FlyingLemurArmorType.NONE) {
                    return InteractionResult.PASS; // already has armor
                }
                this.equipArmor(armorItem.getArmorType());
                if (!player.getAbilities().instabuild) stack.shrink(1);
                this.playSound(SoundEvents.HORSE_ARMOR.value(), 0.8f, 1.2f);
                return InteractionResult.SUCCESS;
            }

            // Shift-right-click = toggle sit
            if (player.isShiftKeyDown()) {
                // Shift takes precedence over petting and over any held item that is not armor,
                // e.g. a shift-click with a stick, or with food at full health, toggles sitting.
                this.setOrderedToSit(!this.isOrderedToSit());
                return InteractionResult.SUCCESS;
            }

            // Right-click to pet (empty hand)
            if (stack.isEmpty()) {
                this.playSound(SoundEvents.PARROT_AMBIENT, 0.6f, 1.5f);
                this.level().broadcastEntityEvent(this, (byte) 4);
                return InteractionResult.SUCCESS;
            }
        }

        return super.mobInteract(player, hand);
    }

    /**
     * Returning before the superclass call means the owner's shift-hit removes the armor and costs
     * no health; hits from anyone else, or while no armor is worn, deal damage as usual.
     */
    @Override
    public void actuallyHurt(ServerLevel level, DamageSource damageSource, float amount) {
        // Shift-punch by the owner removes the armor instead of dealing damage
        if (damageSource.getEntity() instanceof Player player) {
            if (this.isTame() && this.isOwnedBy(player) && player.isShiftKeyDown() && this.getArmorType() != FlyingLemurArmorType.NONE) {
                this.unequipArmor(player);
                return;
            }
        }
        super.actuallyHurt(level, damageSource, amount);
    }

    @Override
    public void tick() {
        // Apply SCALE attribute on first tick
        if (!scaleApplied) {
            // Set before the lookup so the copy runs only once even if the attribute is absent;
            // later changes to the synced scale are not copied again.
            scaleApplied = true;
            AttributeInstance scaleAttr = this.getAttribute(Attributes.SCALE);
            if (scaleAttr != null) {
                scaleAttr.setBaseValue(this.entityData.get(SCALE));
            }
        }

        super.tick();

        // Flap animation
        this.flapAnglePrev = this.flapAngle;
        if (this.isFlying()) {
            // Grows by 0.3 per tick at the default speed; off flight it decays by a fifth per
            // tick, e.g. 1.0, 0.8, 0.64.
            this.flapAngle += this.flapSpeed * 0.3f;
        } else {
            this.flapAngle *= 0.8f;
        }

        // Auto-detect flying state (airborne)
        if (!this.onGround() && !this.isInWater()) {
            // Airborne and dry means flying; in water without ground contact neither branch runs,
            // so the previous flag stays.
            this.setFlying(true);
        } else if (this.onGround()) {
            this.setFlying(false);
        }

        // Regen from armor
        if (!this.level().isClientSide() && this.getHealth() < this.getMaxHealth()) {
            // Only the server heals, and only below maximum health, so the countdown pauses while
            // health is full.
            int regenLevel = this.getArmorType().getRegenLevel();
            if (regenLevel > 0) {
                regenCooldown--;
                if (regenCooldown <= 0) {
                    this.heal(regenLevel);
                    // Heals regenLevel points, then waits 50, 40 or 30 ticks for levels 1, 2 and
                    // 3.
                    regenCooldown = 60 - (regenLevel * 10); // faster with higher tier
                }
            }
        }
    }

    @Override
    public void travel(Vec3 travelVector) {
        // While flying under its own AI, vertical speed is scaled by 0.6 before each move, e.g. a
        // fall of -0.5 becomes -0.3.
        if (this.isEffectiveAi() && this.isFlying()) {
            this.setDeltaMovement(this.getDeltaMovement().multiply(1.0, 0.6, 1.0));
        }
        super.travel(travelVector);
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // No fall damage
    }

    // --- Breeding ---

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // When create returns null, that null is returned unchanged.
        FlyingLemur baby = GarviRix.FLYING_LEMUR.create(level, EntitySpawnReason.BREEDING);
        if (baby != null && otherParent instanceof FlyingLemur otherLemur) {
            // When neither parent is tame, the baby stays wild with no owner.
            if (otherLemur.isTame() || this.isTame()) {
                // The baby is tamed if either parent is, and belongs to the owner of a tame parent.
                baby.setOwnerReference(this.isTame() ? this.getOwnerReference() : otherLemur.getOwnerReference());
                baby.setTame(true, false);
            }
        }
        return baby;
    }

    /**
     * Same three items the tempt goal accepts; mobInteract uses this check for both taming and
     * healing.
     */
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.APPLE) || stack.is(Items.SWEET_BERRIES) || stack.is(Items.MELON_SLICE);
    }

    // --- Sounds ---

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.PARROT_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.PARROT_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.PARROT_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(SoundEvents.PARROT_STEP, 0.15f, 1.0f);
    }

    // --- NBT ---

    @Override
    protected void addAdditionalSaveData(ValueOutput valueOutput) {
        super.addAdditionalSaveData(valueOutput);
        valueOutput.putBoolean("flying", this.isFlying());
        // Armor is saved by name rather than ordinal, so reordering enum entries does not change
        // saved armor; unknown names load as NONE.
        valueOutput.putString("armorType", this.getArmorType().getSerializedName());
        valueOutput.putFloat("scale", this.entityData.get(SCALE));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput valueInput) {
        super.readAdditionalSaveData(valueInput);
        // Missing keys fall back to not flying, no armor and a scale of 1.0.
        this.setFlying(valueInput.getBooleanOr("flying", false));
        String armorName = valueInput.getStringOr("armorType", "none");
        this.setArmorType(FlyingLemurArmorType.byName(armorName));
        // Health was capped at the base maximum before the armor bonus came back; restore the saved value.
        this.setHealth(valueInput.getFloatOr("Health", this.getHealth()));
        // Only the synced value is restored here; the attribute takes it when the first-tick copy
        // runs.
        this.entityData.set(SCALE, valueInput.getFloatOr("scale", 1.0f));
    }

    // --- Spawning ---

    public float getWalkTargetValue(BlockPos pos, LevelAccessor level) {
        // Air scores 10 and any other block 0, steering position choices that use this score
        // toward open air.
        return level.getBlockState(pos).isAir() ? 10.0f : 0.0f;
    }

    public static boolean checkSpawnRules(
            EntityType<FlyingLemur> type, LevelAccessor level,
            EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // Puts no conditions of its own on spawning.
        return true;
    }

    // --- Armor ---

    public FlyingLemurArmorType getArmorType() {
        return FlyingLemurArmorType.values()[this.entityData.get(ARMOR_TYPE)];
    }

    public void setArmorType(FlyingLemurArmorType type) {
        // The ordinal and the health modifier are updated together so maximum health matches the
        // worn armor.
        this.entityData.set(ARMOR_TYPE, type.ordinal());
        this.updateArmorHealth();
    }

    private void equipArmor(FlyingLemurArmorType type) {
        this.setArmorType(type);
    }

    /**
     * Clears the armor first, then on the server hands back the matching item, dropping it at the
     * lemur's position when the player's inventory has no room.
     */
    private void unequipArmor(Player player) {
        FlyingLemurArmorType removed = this.getArmorType();
        this.setArmorType(FlyingLemurArmorType.NONE);

        if (removed != FlyingLemurArmorType.NONE && !this.level().isClientSide()) {
            ItemStack returnStack = createArmorStack(removed);
            if (!player.getInventory().add(returnStack)) {
                this.spawnAtLocation((ServerLevel) this.level(), returnStack);
            }
        }
        this.playSound(SoundEvents.HORSE_ARMOR.value(), 0.6f, 0.8f);
    }

    private ItemStack createArmorStack(FlyingLemurArmorType type) {
        return switch (type) {
            case LEATHER -> new ItemStack(GarviRix.LEATHER_LEMUR_ARMOR);
            case IRON -> new ItemStack(GarviRix.IRON_LEMUR_ARMOR);
            case GOLD -> new ItemStack(GarviRix.GOLD_LEMUR_ARMOR);
            case DIAMOND -> new ItemStack(GarviRix.DIAMOND_LEMUR_ARMOR);
            case NETHERITE -> new ItemStack(GarviRix.NETHERITE_LEMUR_ARMOR);
            // NONE maps to an empty stack, though unequipArmor only asks for a stack when armor
            // was worn.
            default -> ItemStack.EMPTY;
        };
    }

    /**
     * Removing the old modifier before adding a new one keeps at most one armor bonus. The
     * modifier is transient, so it is not saved, and readAdditionalSaveData rebuilds it through
     * setArmorType. For example, netherite gives 16 + 20 = 36 maximum health, and taking it off at
     * 30 health caps health to 16.
     */
    private void updateArmorHealth() {
        AttributeInstance healthAttr = this.getAttribute(Attributes.MAX_HEALTH);
        if (healthAttr == null) return;

        // Remove old armor modifier
        AttributeModifier existing = healthAttr.getModifier(ARMOR_HEALTH_ID);
        if (existing != null) {
            healthAttr.removeModifier(ARMOR_HEALTH_ID);
        }

        FlyingLemurArmorType armor = this.getArmorType();
        if (armor.getHealthBonus() > 0) {
            healthAttr.addTransientModifier(new AttributeModifier(
                    ARMOR_HEALTH_ID,
                    armor.getHealthBonus(),
                    AttributeModifier.Operation.ADD_VALUE));
        }

        // Cap current health if needed
        if (this.getHealth() > this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }
    }
}

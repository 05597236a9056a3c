// Stand-in for Minecraft's LivingEntity: attributes, health, damage, movement with gravity and falls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private double fallDistance;
    public float yHeadRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).values()
                .forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.get(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    /**
     * Unlike Minecraft, this has no invulnerability window and no death handling. Each hit lowers
     * health and returns true, even at zero health, and the entity is not removed when it dies.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        actuallyHurt(level, source, amount);
        playSound(health > 0 ? getHurtSound(source) : getDeathSound(), 1.0f, 1.0f);
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        setHealth(health - amount);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            serverAiStep();
        }
        travel(Vec3.ZERO);
    }

    protected void serverAiStep() {
    }

    /**
     * The travel vector is ignored. The movement here is simplified: blocks count as full cubes,
     * and there is fixed drag and gravity instead of Minecraft's collision and block friction.
     */
    public void travel(Vec3 travelVector) {
        Vec3 from = position();
        Vec3 move = getDeltaMovement();
        double y = from.y + move.y;
        BlockPos floor = BlockPos.containing(from.x + move.x, y - 0.5, from.z + move.z);
        boolean landed = false;
        if (move.y <= 0) {
            // Stands on the first block that is neither air nor water across the rows fallen past.
            for (int by = (int) Math.floor(from.y) - 1; by + 1 >= y; by--) {
                BlockPos pos = BlockPos.containing(from.x + move.x, by, from.z + move.z);
                BlockState state = level().getBlockState(pos);
                if (!state.isAir() && !state.is(Blocks.WATER)) {
                    y = by + 1;
                    floor = pos;
                    landed = true;
                    break;
                }
            }
        }
        setPos(from.x + move.x, y, from.z + move.z);
        setOnGround(landed);
        float walked = (float) Math.sqrt(move.x * move.x + move.z * move.z);
        walkAnimationSpeed += (Math.min(walked * 4.0f, 1.0f) - walkAnimationSpeed) * 0.4f;
        walkAnimationPos += walkAnimationSpeed;
        checkFallDamage(y - from.y, landed, level().getBlockState(floor), floor);
        setDeltaMovement(landed ? new Vec3(move.x * 0.5, 0, move.z * 0.5)
                : new Vec3(move.x * 0.91, (move.y - 0.08) * 0.98, move.z * 0.91));
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        fallDistance -= Math.min(y, 0);
        if (!onGround) {
            return;
        }
        if (fallDistance > 3 && level() instanceof ServerLevel serverLevel) {
            hurtServer(serverLevel, new DamageSource(null), (float) Math.ceil(fallDistance - 3));
        }
        fallDistance = 0;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        setHealth(input.getFloatOr("Health", getMaxHealth()));
    }
}

/*
 * Runs tamed lemurs in a level their owner never enters and checks what builds up over ticks:
 * armor regeneration, gliding and landing, and saving and loading. armored() tames a lemur at y 80
 * and, if an item is given, clicks that armor onto it, so every lemur here starts in the air. The
 * ticks are counted exactly so that each assertion falls on the tick where health or motion should
 * change.
 */
package com.garvirix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.garvirix.entity.FlyingLemur;
import com.garvirix.entity.FlyingLemurArmorType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The owner stays out of the level, so no goal moves these tamed lemurs. */
class LemurOverTimeTest {
    private final TestWorld world = new TestWorld();
    /**
     * addFreshEntity is never called for this player, so the owner is not in the level.
     */
    private final ServerPlayer owner = new ServerPlayer(world.level);

    private FlyingLemur armored(Item armor) {
        FlyingLemur lemur = world.tamedLemur(owner, 0.5, 80, 0.5);
        if (armor != null) {
            TestWorld.click(owner, lemur, new ItemStack(armor));
        }
        return lemur;
    }

    @Test
    void armorRegeneratesItsLevelAtOnceThenOnItsCooldown() {
        // Each row holds an armor item, the health restored per step and the ticks between steps:
        // leather gives 1 every 50, diamond 2 every 40, netherite 3 every 30.
        Object[][] tiers = {{GarviRix.LEATHER_LEMUR_ARMOR, 1, 50}, {GarviRix.DIAMOND_LEMUR_ARMOR, 2, 40},
                {GarviRix.NETHERITE_LEMUR_ARMOR, 3, 30}};
        for (Object[] tier : tiers) {
            FlyingLemur lemur = armored((Item) tier[0]);
            int regen = (int) tier[1];
            lemur.setHealth(5);
            world.tick(1);
            // The first tick heals at once, so 5 becomes 5 + regen, for example 8 with netherite.
            assertEquals(5 + regen, lemur.getHealth());
            world.tick((int) tier[2] - 1);
            assertEquals(5 + regen, lemur.getHealth());
            world.tick(1);
            // The next heal comes one cooldown after the first. Netherite stays at 8 through tick
            // 30 and reaches 11 on tick 31.
            assertEquals(5 + 2 * regen, lemur.getHealth());
            // Starting half a point below the maximum, health must end exactly at the maximum and
            // not above it.
            lemur.setHealth(lemur.getMaxHealth() - 0.5f);
            world.tick(50);
            assertEquals(lemur.getMaxHealth(), lemur.getHealth());
        }
        FlyingLemur bare = armored(null);
        bare.setHealth(5);
        // Without armor there is no regeneration, even over 100 ticks.
        world.tick(100);
        assertEquals(5, bare.getHealth());
    }

    @Test
    void glidesInTheAirAndLandsWithoutFallDamage() {
        world.level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        FlyingLemur lemur = armored(null);
        // Falling at -1 per tick with nothing below, the lemur must be flying after one tick.
        lemur.setDeltaMovement(new Vec3(0, -1, 0));
        world.tick(1);
        assertTrue(lemur.isFlying());
        double dy = lemur.getDeltaMovement().y;
        double y = lemur.getY();
        world.tick(1);
        // flapAngle grows by 0.3 per tick in the air: 0.3, then 0.6.
        assertEquals(0.3f, lemur.flapAngle, 1e-6);
        // The step down equals 0.6 times the vertical velocity read one tick earlier.
        assertEquals(0.6 * dy, lemur.getY() - y, 1e-9);
        world.tick(1);
        assertEquals(0.6f, lemur.flapAngle, 1e-6);

        for (int i = 0; i < 400 && !lemur.onGround(); i++) {
            world.tick(1);
        }
        // It lands on the one stone block at y 63, and ending at y 64 with health 16 shows it took
        // no fall damage.
        assertEquals(64.0, lemur.getY());
        assertFalse(lemur.isFlying());
        assertEquals(16.0f, lemur.getHealth());
        float angle = lemur.flapAngle;
        world.tick(1);
        // On the ground the flap angle shrinks by a factor of 0.8 each tick.
        assertEquals(angle * 0.8f, lemur.flapAngle, 1e-6);
    }

    @Test
    void saveAndLoadBringBackFlyingArmorAndScale() {
        FlyingLemur lemur = armored(GarviRix.DIAMOND_LEMUR_ARMOR);
        world.tick(1);
        ValueOutput saved = new ValueOutput();
        // The save comes after one tick, so the scale set on the first tick is in the data.
        lemur.saveWithoutId(saved);

        FlyingLemur loaded = world.lemur(0.5, 80, 0.5);
        loaded.load(new ValueInput(saved.buildResult()));
        world.tick(1);
        assertTrue(loaded.isFlying());
        assertEquals(FlyingLemurArmorType.DIAMOND, loaded.getArmorType());
        // Diamond armor gives a max health of 32.
        assertEquals(32.0f, loaded.getMaxHealth());
        assertEquals(lemur.getAttribute(Attributes.SCALE).getValue(), loaded.getAttribute(Attributes.SCALE).getValue());

        // An unknown armor name loads as NONE, and max health drops back to 16.
        loaded.load(new ValueInput(Map.of("armorType", "mythril")));
        assertEquals(FlyingLemurArmorType.NONE, loaded.getArmorType());
        assertEquals(16.0f, loaded.getMaxHealth());
    }
}

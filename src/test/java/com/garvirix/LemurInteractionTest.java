/*
 * Checks what clicks and hits do to a lemur: taming with food, healing, putting armor on and
 * taking it off, sitting, petting and breeding. Each test starts from a fresh TestWorld with one
 * owner near the origin. TestWorld.click puts a stack in the main hand and calls mobInteract, and
 * the test then reads back health, armor type, stack counts and the sounds and entity events the
 * level recorded. The stack counts show what was used up: one food item, the whole armor piece, or
 * nothing in creative mode.
 */
package com.garvirix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.garvirix.entity.FlyingLemur;
import com.garvirix.entity.FlyingLemurArmorType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LemurInteractionTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player(0.5, 64, 0.5);

    @Test
    void spawnedLemurHas16HealthAndTakesItsBodyScaleOnTheFirstTick() {
        FlyingLemur lemur = world.lemur(2, 64, 2);
        // Right after spawning, max health is 16 and scale is 1.0; the first tick sets the scale
        // to a value in [0.7, 1.0).
        assertEquals(16.0f, lemur.getMaxHealth());
        assertEquals(1.0, lemur.getAttribute(Attributes.SCALE).getBaseValue());
        world.tick(1);
        double scale = lemur.getAttribute(Attributes.SCALE).getBaseValue();
        assertTrue(scale >= 0.7 && scale < 1.0, "scale " + scale);
    }

    @Test
    void eachFoodTamesAWildLemurAndOtherItemsDoNot() {
        for (Item food : List.of(Items.APPLE, Items.SWEET_BERRIES, Items.MELON_SLICE)) {
            FlyingLemur lemur = world.lemur(2, 64, 2);
            ItemStack stack = new ItemStack(food, 3);
            // Each stack of 3 loses exactly one item, and every food gets a new wild lemur.
            assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, lemur, stack));
            assertTrue(lemur.isTame());
            assertEquals(owner.getUUID(), lemur.getOwnerReference().getUUID());
            assertEquals(2, stack.getCount());
        }
        // Three tamings record exactly three events, each of them 7.
        assertEquals(List.of((byte) 7, (byte) 7, (byte) 7), world.level.entityEvents);

        // With instabuild set, taming still succeeds but the stack keeps all 3 apples.
        owner.getAbilities().instabuild = true;
        ItemStack creative = new ItemStack(Items.APPLE, 3);
        assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, world.lemur(2, 64, 2), creative));
        assertEquals(3, creative.getCount());

        FlyingLemur wild = world.lemur(2, 64, 2);
        // An item that is not food returns PASS and leaves the lemur wild.
        assertEquals(InteractionResult.PASS, TestWorld.click(owner, wild, new ItemStack(Items.STICK)));
        assertFalse(wild.isTame());
    }

    @Test
    void feedingAHurtTamedLemurHealsFour() {
        FlyingLemur lemur = world.tamedLemur(owner, 2, 64, 2);
        // Health goes from 10 to 14, below the maximum of 16, and one of the two apples is used.
        lemur.setHealth(10);
        ItemStack apples = new ItemStack(Items.APPLE, 2);
        assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, lemur, apples));
        assertEquals(14.0f, lemur.getHealth());
        assertEquals(1, apples.getCount());
    }

    @Test
    void ownerPutsArmorOnOnceAndNobodyElseCan() {
        FlyingLemur lemur = world.tamedLemur(owner, 2, 64, 2);
        ServerPlayer stranger = world.player(3, 64, 3);
        ItemStack foreign = new ItemStack(GarviRix.GOLD_LEMUR_ARMOR);
        // The stranger's click passes even though the lemur is tame.
        assertEquals(InteractionResult.PASS, TestWorld.click(stranger, lemur, foreign));
        assertEquals(FlyingLemurArmorType.NONE, lemur.getArmorType());

        ItemStack iron = new ItemStack(GarviRix.IRON_LEMUR_ARMOR);
        assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, lemur, iron));
        assertEquals(FlyingLemurArmorType.IRON, lemur.getArmorType());
        // Iron armor raises max health from 16 to 24, and the whole stack is used.
        assertEquals(24.0f, lemur.getMaxHealth());
        assertTrue(iron.isEmpty());
        assertTrue(world.level.sounds.contains(SoundEvents.HORSE_ARMOR.value()));

        ItemStack diamond = new ItemStack(GarviRix.DIAMOND_LEMUR_ARMOR);
        // A second piece is refused while one is worn, and the diamond stays in hand.
        assertEquals(InteractionResult.PASS, TestWorld.click(owner, lemur, diamond));
        assertEquals(FlyingLemurArmorType.IRON, lemur.getArmorType());
        assertEquals(1, diamond.getCount());
    }

    @Test
    void ownersSneakingPunchTakesArmorOffWithoutDamage() {
        FlyingLemur lemur = world.tamedLemur(owner, 2, 64, 2);
        TestWorld.click(owner, lemur, new ItemStack(GarviRix.NETHERITE_LEMUR_ARMOR));
        // Health 30 only fits under netherite's higher maximum. Taking the armor off brings the
        // maximum back to 16 and health down to 16.
        lemur.setHealth(30);
        owner.setShiftKeyDown(true);
        // A hit from the sneaking owner removes the armor instead of dealing 5 damage, and the
        // piece lands in inventory slot 0.
        lemur.hurtServer(world.level, new DamageSource(owner), 5);
        assertEquals(FlyingLemurArmorType.NONE, lemur.getArmorType());
        assertEquals(16.0f, lemur.getMaxHealth());
        assertEquals(16.0f, lemur.getHealth());
        assertSame(GarviRix.NETHERITE_LEMUR_ARMOR, owner.getInventory().getItem(0).getItem());

        // 35 single sticks are added before the leather goes on; the check then expects the
        // leather as a dropped item in a 2-block box around the lemur.
        for (int i = 1; i < 36; i++) {
            owner.getInventory().add(new ItemStack(Items.STICK));
        }
        TestWorld.click(owner, lemur, new ItemStack(GarviRix.LEATHER_LEMUR_ARMOR));
        // The owner is still sneaking, so this hit also removes armor.
        lemur.hurtServer(world.level, new DamageSource(owner), 5);
        List<ItemEntity> dropped = world.level.getEntitiesOfClass(ItemEntity.class, AABB.ofSize(lemur.position(), 2, 2, 2));
        assertSame(GarviRix.LEATHER_LEMUR_ARMOR, dropped.get(0).getItem().getItem());

        owner.setShiftKeyDown(false);
        // Without sneaking the hit deals damage, and 16 - 5 = 11.
        lemur.hurtServer(world.level, new DamageSource(owner), 5);
        assertEquals(11.0f, lemur.getHealth());
    }

    @Test
    void ownerSneakingClickTogglesSittingAndEmptyHandPets() {
        FlyingLemur lemur = world.tamedLemur(owner, 2, 64, 2);
        owner.setShiftKeyDown(true);
        // Each sneaking click with an empty hand toggles the order to sit.
        TestWorld.click(owner, lemur, ItemStack.EMPTY);
        assertTrue(lemur.isOrderedToSit());
        TestWorld.click(owner, lemur, ItemStack.EMPTY);
        assertFalse(lemur.isOrderedToSit());

        owner.setShiftKeyDown(false);
        // A plain empty-hand click pets the lemur. The only sound is the parrot ambient, and event
        // 4 follows the 7 from taming, so toggling sit added neither.
        assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, lemur, ItemStack.EMPTY));
        assertEquals(List.of(SoundEvents.PARROT_AMBIENT), world.level.sounds);
        assertEquals(List.of((byte) 7, (byte) 4), world.level.entityEvents);
    }

    @Test
    void twoFedTamedLemursBreedATamedBaby() {
        // A grass floor under both parents, which start 6 blocks apart.
        world.layer(10, 63, net.minecraft.world.level.block.Blocks.GRASS_BLOCK);
        FlyingLemur mother = world.tamedLemur(owner, 3, 64, 0.5);
        FlyingLemur father = world.tamedLemur(owner, -3, 64, 0.5);
        assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, mother, new ItemStack(Items.APPLE)));
        assertEquals(InteractionResult.SUCCESS, TestWorld.click(owner, father, new ItemStack(Items.MELON_SLICE)));
        // Feeding a tamed lemur at full health puts it in love instead of healing it.
        assertTrue(mother.isInLove() && father.isInLove());
        world.tick(100);
        List<FlyingLemur> lemurs = world.level.getEntitiesOfClass(FlyingLemur.class, AABB.ofSize(Vec3.ZERO, 200, 200, 200));
        assertEquals(3, lemurs.size());
        // The baby is taken as the third entity in the list, which assumes getEntitiesOfClass
        // returns entities in the order they were added.
        FlyingLemur baby = lemurs.get(2);
        assertTrue(baby.isBaby());
        // The baby is tamed to the same owner, and the mother's love ends after breeding.
        assertTrue(baby.isTame() && baby.isOwnedBy(owner));
        assertFalse(mother.isInLove());
    }
}

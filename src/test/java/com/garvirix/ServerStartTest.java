/*
 * Checks what loading the mod registers: the entity type with its size and category, the spawn
 * egg, default attributes, spawn placement, biome spawn entries, creative tab contents and the
 * command. tab() fires a tab's modify-output event into an empty list, so it holds only what
 * listeners add. spawns() asks BiomeModifications for the entries that match a set of biome tags
 * and writes each lemur entry as weight:min-max.
 */
package com.garvirix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

class ServerStartTest {
    private final TestWorld world = new TestWorld();

    private static List<Item> tab(ResourceKey<CreativeModeTab> tab) {
        List<Item> items = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(items::add);
        return items;
    }

    private static List<String> spawns(Set<?> tags) {
        return BiomeModifications.spawnsFor(tags::contains).stream()
                .map(s -> s.type() == GarviRix.FLYING_LEMUR && s.category() == MobCategory.CREATURE
                        ? s.weight() + ":" + s.minGroupSize() + "-" + s.maxGroupSize() : "other")
                .toList();
    }

    @Test
    void startRegistersEverythingTheModNames() throws Exception {
        assertSame(GarviRix.FLYING_LEMUR, BuiltInRegistries.ENTITY_TYPE.getValue(GarviRix.id("flying_lemur")));
        assertEquals(0.8f, GarviRix.FLYING_LEMUR.getWidth());
        assertEquals(0.6f, GarviRix.FLYING_LEMUR.getHeight());
        assertEquals(MobCategory.CREATURE, GarviRix.FLYING_LEMUR.getCategory());
        SpawnEggItem egg = (SpawnEggItem) BuiltInRegistries.ITEM.getValue(GarviRix.id("flying_lemur_spawn_egg"));
        assertSame(GarviRix.FLYING_LEMUR, egg.getType());

        AttributeSupplier attributes = DefaultAttributes.getSupplier(GarviRix.FLYING_LEMUR);
        assertEquals(16.0, attributes.values().get(Attributes.MAX_HEALTH));
        assertEquals(1.2, attributes.values().get(Attributes.FLYING_SPEED));
        assertEquals(12.0, attributes.values().get(Attributes.TEMPT_RANGE));

        assertEquals(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(GarviRix.FLYING_LEMUR));
        assertEquals(Heightmap.Types.WORLD_SURFACE, SpawnPlacements.getHeightmapType(GarviRix.FLYING_LEMUR));
        // The natural spawn check must pass at 0, 64, 0 in the test level with a fresh random
        // source.
        assertTrue(SpawnPlacements.checkSpawnRules(GarviRix.FLYING_LEMUR, world.level, EntitySpawnReason.NATURAL,
                new BlockPos(0, 64, 0), RandomSource.create()));

        // Jungle gives weight 5 in groups of exactly 2. Forest gives weight 2 and mountain weight
        // 3, both alone. Both tags together give both entries in that order, and no tags give an
        // empty list.
        assertEquals(List.of("5:2-2"), spawns(Set.of(BiomeTags.IS_JUNGLE)));
        assertEquals(List.of("2:1-1"), spawns(Set.of(BiomeTags.IS_FOREST)));
        assertEquals(List.of("3:1-1"), spawns(Set.of(BiomeTags.IS_MOUNTAIN)));
        assertEquals(List.of("2:1-1", "3:1-1"), spawns(Set.of(BiomeTags.IS_FOREST, BiomeTags.IS_MOUNTAIN)));
        assertEquals(List.of(), spawns(Set.of()));

        // The egg is the only item added to the spawn-egg tab; combat receives the five armors,
        // leather through netherite, in that order.
        assertEquals(List.of(egg), tab(CreativeModeTabs.SPAWN_EGGS));
        List<Item> combat = tab(CreativeModeTabs.COMBAT);
        List<String> armorIds = List.of("leather", "iron", "gold", "diamond", "netherite");
        assertEquals(5, combat.size());
        for (int i = 0; i < 5; i++) {
            assertSame(BuiltInRegistries.ITEM.getValue(GarviRix.id(armorIds.get(i) + "_lemur_armor")), combat.get(i));
        }

        // The console is refused by the mod's own command, which shows "momo here" is registered.
        assertEquals(0, new Commands(Commands.CommandSelection.DEDICATED, null).getDispatcher()
                .execute("momo here", new CommandSourceStack(null, world.level)));
    }
}

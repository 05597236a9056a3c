/*
 * Registers the flying lemur entity type, its spawn egg and five lemur armor items through static
 * field initializers, which run when the class is first loaded and so before onInitialize. Static
 * initializers run in textual order, so FLYING_LEMUR must stay above the spawn egg field that
 * reads it; moved below, the egg would be built from a null type. onInitialize then wires up
 * runtime behaviour: default attributes, the command, ground spawn placement, biome spawn entries
 * and creative tab listings. Both helpers build identifiers in the MOD_ID namespace, so every
 * registry entry here lives under the same namespace.
 */
package com.garvirix;

import com.garvirix.command.MomoHereCommand;
import com.garvirix.entity.FlyingLemur;
import com.garvirix.entity.FlyingLemurArmorItem;
import com.garvirix.entity.FlyingLemurArmorType;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Momo's Mod - Main Mod Class
 */
public class GarviRix implements ModInitializer {
	/**
	 * Serves both as the namespace for every identifier built in this class and as the logger
	 * name.
	 */
	public static final String MOD_ID = "garvirix";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Register Flying Lemur Entity
	public static final EntityType<FlyingLemur> FLYING_LEMUR = registerEntity(
			"flying_lemur",
			EntityType.Builder.of(FlyingLemur::new, MobCategory.CREATURE)
					.sized(0.8f, 0.6f)
					.clientTrackingRange(10)
	);

	// Register Flying Lemur Spawn Egg
	public static final Item FLYING_LEMUR_SPAWN_EGG = registerItem(
			"flying_lemur_spawn_egg",
			props -> new SpawnEggItem(props),
			new Item.Properties().spawnEgg(FLYING_LEMUR)
	);

    // Register Lemur Armor items
    public static final FlyingLemurArmorItem LEATHER_LEMUR_ARMOR = registerItem(
        "leather_lemur_armor",
        props -> new FlyingLemurArmorItem(FlyingLemurArmorType.LEATHER, props),
        new Item.Properties()
    );
    
    /**
     * The five armor fields differ only in registry path and FlyingLemurArmorType, running
     * leather, iron, gold, diamond, netherite.
     */
    public static final FlyingLemurArmorItem IRON_LEMUR_ARMOR = registerItem(
        "iron_lemur_armor",
        props -> new FlyingLemurArmorItem(FlyingLemurArmorType.IRON, props),
        new Item.Properties()
    );
    
    public static final FlyingLemurArmorItem GOLD_LEMUR_ARMOR = registerItem(
        "gold_lemur_armor",
        props -> new FlyingLemurArmorItem(FlyingLemurArmorType.GOLD, props),
        new Item.Properties()
    );
    
    public static final FlyingLemurArmorItem DIAMOND_LEMUR_ARMOR = registerItem(
        "diamond_lemur_armor",
        props -> new FlyingLemurArmorItem(FlyingLemurArmorType.DIAMOND, props),
        new Item.Properties()
    );
    
    public static final FlyingLemurArmorItem NETHERITE_LEMUR_ARMOR = registerItem(
        "netherite_lemur_armor",
        props -> new FlyingLemurArmorItem(FlyingLemurArmorType.NETHERITE, props),
        new Item.Properties()
    );

	/**
	 * Helper method to register an entity
	 */
	private static <T extends Entity> EntityType<T> registerEntity(
			String name,
			EntityType.Builder<T> builder) {
		// The key is created first because the builder needs it to build the type, and the same
		// key is then used for registration, so both agree on garvirix:flying_lemur.
		ResourceKey<EntityType<?>> key = ResourceKey.create(
				Registries.ENTITY_TYPE,
				Identifier.fromNamespaceAndPath(MOD_ID, name)
		);
		return Registry.register(
				BuiltInRegistries.ENTITY_TYPE,
				key,
				builder.build(key)
		);
	}

	/**
	 * Helper method to register an item
	 */
	private static <T extends Item> T registerItem(
			String name,
			Function<Item.Properties, T> factory,
			Item.Properties properties) {
		ResourceKey<Item> key = ResourceKey.create(
				Registries.ITEM,
				Identifier.fromNamespaceAndPath(MOD_ID, name)
		);
		// setId stamps the key onto the properties before the factory runs, so the constructed
		// item carries the same key it is registered under on the next line.
		T item = factory.apply(properties.setId(key));
		Registry.register(BuiltInRegistries.ITEM, key, item);
		// Returning T rather than Item lets the armor fields keep their FlyingLemurArmorItem type
		// without a cast.
		return item;
	}

	@Override
	public void onInitialize() {
		// Register entity attributes
		FabricDefaultAttributeRegistry.register(
				FLYING_LEMUR,
				FlyingLemur.createAttributes()
		);

		// Register commands
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// The callback can fire more than once, once per dispatcher being built, and registers
			// the command on each one.
			MomoHereCommand.register(dispatcher);
		});

		// Register spawn placement rules
		SpawnPlacements.register(
				FLYING_LEMUR,
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.WORLD_SURFACE,
				FlyingLemur::checkSpawnRules
		);

		// Register biome spawns - Flying Lemurs spawn in jungle, forest and mountain biomes
		BiomeModifications.addSpawn(
				BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
				MobCategory.CREATURE,
				FLYING_LEMUR,
				5, // weight - common in jungles
				2, // min group size
				2  // max group size
		);

		// Weights are relative to the other creature entries in a biome; jungles get weight 5 in
		// pairs, while forests and mountains get weights 2 and 3 with single lemurs.
		BiomeModifications.addSpawn(
				BiomeSelectors.tag(BiomeTags.IS_FOREST),
				MobCategory.CREATURE,
				FLYING_LEMUR,
				2, // weight - less common in forests
				1, // min group size
				1  // max group size
		);

		BiomeModifications.addSpawn(
				BiomeSelectors.tag(BiomeTags.IS_MOUNTAIN),
				MobCategory.CREATURE,
				FLYING_LEMUR,
				3, // weight
				1, // min group size
				1  // max group size
		);

		// Add spawn egg to creative tabs
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
				.register(e -> e.accept(FLYING_LEMUR_SPAWN_EGG));

	// Add lemur armor to combat creative tab
	CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
		.register(e -> {
			// Entries are added in this order, leather through netherite, so that is the order
			// they appear among the tab's items.
			e.accept(LEATHER_LEMUR_ARMOR);
			e.accept(IRON_LEMUR_ARMOR);
			e.accept(GOLD_LEMUR_ARMOR);
			e.accept(DIAMOND_LEMUR_ARMOR);
			e.accept(NETHERITE_LEMUR_ARMOR);
		});

		LOGGER.info("Momo's Mod initialized! Flying Lemurs are ready to glide!");
	}

	/**
	 * Create a Minecraft identifier
	 */
	public static Identifier id(String path) {
		// Uses the same namespace as the registration helpers, so id("flying_lemur") resolves to
		// the entity's registry id.
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}

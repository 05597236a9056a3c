package com.garvirix.client.model;

import com.garvirix.GarviRix;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

/**
 * Registry for custom entity model layers
 * Fabric way of registering entity models
 */
public class ModEntityModelLayers {

	/**
	 * The layer id is garvirix:flying_lemur with layer name "main". Any lookup of this model must
	 * use this same location.
	 */
	public static final ModelLayerLocation FLYING_LEMUR = createMain("flying_lemur");

	private static ModelLayerLocation createMain(String name) {
		return new ModelLayerLocation(Identifier.fromNamespaceAndPath(GarviRix.MOD_ID, name), "main");
	}

	/**
	 * Register model layers with Fabric
	 */
	public static void registerModelLayers() {
		// createBodyLayer is passed as a reference and is only invoked when layers are built.
		ModelLayerRegistry.registerModelLayer(FLYING_LEMUR, FlyingLemurModel::createBodyLayer);
	}
}

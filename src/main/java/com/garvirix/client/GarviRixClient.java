package com.garvirix.client;

import com.garvirix.GarviRix;
import com.garvirix.client.model.ModEntityModelLayers;
import com.garvirix.client.renderer.FlyingLemurRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.entity.EntityRenderers;

/**
 * Client-side initialization for Momo's Mod
 */
public class GarviRixClient implements ClientModInitializer {

	/**
	 * Reading GarviRix.FLYING_LEMUR here triggers that class's static registration if it has not
	 * run yet.
	 */
	@Override
	public void onInitializeClient() {
		// Register model layers
		ModEntityModelLayers.registerModelLayers();

		// Register entity renderer
		EntityRenderers.register(GarviRix.FLYING_LEMUR, FlyingLemurRenderer::new);
	}
}

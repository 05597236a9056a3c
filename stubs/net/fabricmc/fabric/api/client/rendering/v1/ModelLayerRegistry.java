// Stand-in for Fabric API's ModelLayerRegistry: keeps each model layer's definition.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> LAYERS = new HashMap<>();

    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }

    public static void registerModelLayer(ModelLayerLocation location, TexturedLayerDefinitionProvider provider) {
        LAYERS.put(location, provider);
    }

    public static LayerDefinition get(ModelLayerLocation location) {
        TexturedLayerDefinitionProvider provider = LAYERS.get(location);
        if (provider == null) {
            throw new IllegalArgumentException("No model layer " + location);
        }
        // Builds the definition anew on each call; the game builds each layer's definition once
        // per resource reload.
        return provider.createLayerDefinition();
    }
}

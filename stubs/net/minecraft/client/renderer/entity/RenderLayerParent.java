// Stand-in for Minecraft's RenderLayerParent: a renderer that hands its model to its layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;

public interface RenderLayerParent<S, M extends EntityModel<? super S>> {
    M getModel();
}

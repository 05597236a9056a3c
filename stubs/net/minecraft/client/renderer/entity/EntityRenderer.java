// Stand-in for Minecraft's EntityRenderer: makes a render state from an entity and submits it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
    public abstract S createRenderState();

    /**
     * Abstract here, so a subclass must fill every field; Minecraft's method is concrete and
     * already fills the common fields.
     */
    public abstract void extractRenderState(T entity, S state, float partialTick);

    public abstract void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, int packedLight);

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }
}

// Stand-in for Minecraft's MobRenderer: fills the living render state, poses the model, submits it and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final float shadowRadius;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        // The game stores head yaw minus body yaw here; this stub stores the absolute head yaw.
        state.yRot = entity.yHeadRot;
        state.xRot = entity.getXRot();
        state.ageInTicks = entity.tickCount + partialTick;
        state.walkAnimationPos = entity.walkAnimationPos;
        state.walkAnimationSpeed = entity.walkAnimationSpeed;
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, int packedLight) {
        model.setupAnim(state);
        // The game first flips, shifts and rotates the pose stack by body yaw; here the pose goes
        // to the collector unchanged.
        collector.submitModelPart(model.root(), poseStack, RenderTypes.entityCutout(getTextureLocation(state)),
                packedLight, OverlayTexture.NO_OVERLAY, null, -1, null);
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, collector, packedLight, state, state.yRot, state.xRot);
        }
    }
}

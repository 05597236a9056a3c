/*
 * Renders the flying lemur with its model, a 0.4 shadow radius and the armor gem layer. Each
 * frame, extractRenderState copies taming, flight, flap angles and armor type from the entity into
 * the render state. The texture choice and the layer then read only that state, never the entity.
 */
package com.garvirix.client.renderer;

import com.garvirix.GarviRix;
import com.garvirix.client.model.FlyingLemurModel;
import com.garvirix.client.model.ModEntityModelLayers;
import com.garvirix.entity.FlyingLemur;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class FlyingLemurRenderer
        extends MobRenderer<FlyingLemur, FlyingLemurRenderState, FlyingLemurModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath(GarviRix.MOD_ID,
                    "textures/entity/flying_lemur/flying_lemur.png");
    private static final Identifier TEXTURE_TAMED =
            Identifier.fromNamespaceAndPath(GarviRix.MOD_ID,
                    "textures/entity/flying_lemur/flying_lemur_tamed.png");

    public FlyingLemurRenderer(EntityRendererProvider.Context context) {
        super(context, new FlyingLemurModel(context.bakeLayer(ModEntityModelLayers.FLYING_LEMUR)), 0.4F);
        this.addLayer(new FlyingLemurArmorLayer(this));
    }

    @Override
    public FlyingLemurRenderState createRenderState() {
        return new FlyingLemurRenderState();
    }

    @Override
    public void extractRenderState(FlyingLemur entity, FlyingLemurRenderState state, float partialTick) {
        // Base fields are filled first, so the lemur-specific copies below sit on top of a
        // complete living-entity state.
        super.extractRenderState(entity, state, partialTick);
        state.tamed = entity.isTame();
        state.flying = entity.isFlying();
        state.flapAngle = entity.flapAngle;
        state.flapAnglePrev = entity.flapAnglePrev;
        state.armorType = entity.getArmorType();
    }

    @Override
    public Identifier getTextureLocation(FlyingLemurRenderState state) {
        // Tamed lemurs use a separate skin, chosen from the flag copied from the entity this
        // frame.
        return state.tamed ? TEXTURE_TAMED : TEXTURE;
    }
}

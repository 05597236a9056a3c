/*
 * Draws a small gem on the flying lemur's head while it wears armor, tinted with the gem colour of
 * its armor type. A one-box model is built and baked once when the layer is constructed. Each
 * frame, submit reads the armor type from the render state, moves the pose to the parent model's
 * head and submits the gem with the armor texture.
 */
package com.garvirix.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.garvirix.GarviRix;
import com.garvirix.client.model.FlyingLemurModel;
import com.garvirix.entity.FlyingLemurArmorType;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class FlyingLemurArmorLayer
        extends RenderLayer<FlyingLemurRenderState, FlyingLemurModel> {

    private static final Identifier ARMOR_TEXTURE =
            Identifier.fromNamespaceAndPath(GarviRix.MOD_ID,
                    "textures/entity/flying_lemur/lemur_armor.png");

    /**
     * Baked root of the standalone gem mesh; submit looks up its single child by name.
     */
    private final ModelPart gemModel;

    public FlyingLemurArmorLayer(FlyingLemurRenderer renderer) {
        super(renderer);
        this.gemModel = createGemLayer().bakeRoot();
    }

    private static LayerDefinition createGemLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The box is 1.5 by 1.5 by 0.5 units, centred on x and y around its pivot, and the offset
        // places it relative to the head's pivot once the head transform is applied.
        root.addOrReplaceChild("armor_gem",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-0.75F, -0.75F, 0.0F, 1.5F, 1.5F, 0.5F),
                PartPose.offset(0.0F, -2.5F, -4.3F));

        // The texture is 64 by 48 for the gem's UVs, which start at the top-left corner of the
        // armor texture.
        return LayerDefinition.create(mesh, 64, 48);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector,
            int packedLight, FlyingLemurRenderState state, float yRot, float xRot) {
        if (state.armorType == FlyingLemurArmorType.NONE) {
            return;
        }

        FlyingLemurModel model = getParentModel();
        // Forces the alpha byte to full so the RGB table value draws opaque, e.g. 0x6FF0FF becomes
        // 0xFF6FF0FF.
        int gemColor = state.armorType.getGemColor() | 0xFF000000;
        ModelPart gem = gemModel.getChild("armor_gem");

        // Push and pop keep the head transform from leaking into other layers that share this pose
        // stack.
        poseStack.pushPose();

        model.getHead().translateAndRotate(poseStack);

        collector.submitModelPart(gem, poseStack,
                RenderTypes.entityCutout(ARMOR_TEXTURE),
                packedLight, OverlayTexture.NO_OVERLAY,
                null, gemColor, null);

        poseStack.popPose();
    }
}

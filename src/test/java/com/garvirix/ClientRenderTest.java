/*
 * Checks the flying lemur's client renderer from start to finish. The renderer comes from the
 * registered renderer map, and frame() turns a lemur into a render state at partial tick 0.5, then
 * collects every submission the renderer makes. The last state stays in a field, so a test can
 * read it or pass it back into the model's setupAnim. The assertions then read how the model parts
 * were left posed, which textures were picked and whether the extra armor gem was drawn.
 */
package com.garvirix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import com.garvirix.client.model.FlyingLemurModel;
import com.garvirix.client.renderer.FlyingLemurRenderState;
import com.garvirix.client.renderer.FlyingLemurRenderer;
import com.garvirix.entity.FlyingLemur;
import com.garvirix.entity.FlyingLemurArmorType;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
    private final TestWorld world = new TestWorld();
    /**
     * The cast only works if the map holds a FlyingLemurRenderer for GarviRix.FLYING_LEMUR; any
     * other renderer fails every test while the class is being built.
     */
    private final FlyingLemurRenderer renderer = (FlyingLemurRenderer) EntityRenderers
            .createEntityRenderers(new EntityRendererProvider.Context()).get(GarviRix.FLYING_LEMUR);
    private final FlyingLemurModel model = renderer.getModel();
    /**
     * Each frame() call overwrites this, so reads always refer to the lemur rendered most
     * recently.
     */
    private FlyingLemurRenderState state;

    private List<SubmitNodeCollector.Submission> frame(FlyingLemur lemur) {
        // The partial tick is 0.5, which is why the tamed case below blends the flap angle with
        // the same 0.5.
        state = renderer.createRenderState(lemur, 0.5f);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, 0xF000F0);
        return collector.submissions;
    }

    private static String texture(SubmitNodeCollector.Submission submission) {
        return submission.renderType().texture().getPath();
    }

    private static float degrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    @Test
    void clientStartBuildsTheRendererFromTheRegisteredLayer() {
        ModelPart body = model.getBody();
        // assertSame shows that the getter returns the root's own child, not an equal copy.
        assertSame(model.root().getChild("head"), model.getHead());
        for (String part : List.of("right_wing", "left_wing", "right_leg", "left_leg")) {
            // The lookup is the whole check: ModelPart.getChild throws for a name it does not
            // hold.
            body.getChild(part);
        }
        body.getChild("tail").getChild("tail2").getChild("tail3").getChild("tail4");
    }

    @Test
    void framesUseTheirTexturesPoseTheModelAndDrawTheArmorGem() {
        ServerPlayer owner = world.player(0.5, 64, 0.5);
        FlyingLemur wild = world.lemur(0.5, 64, 0.5);
        List<SubmitNodeCollector.Submission> wildFrame = frame(wild);
        assertEquals(1, wildFrame.size());
        assertEquals("textures/entity/flying_lemur/flying_lemur.png", texture(wildFrame.get(0)));
        assertSame(model.root(), wildFrame.get(0).part());
        ModelPart rightWing = model.getBody().getChild("right_wing");
        ModelPart leftWing = model.getBody().getChild("left_wing");
        ModelPart rightLeg = model.getBody().getChild("right_leg");
        ModelPart leftLeg = model.getBody().getChild("left_leg");
        // An untamed lemur's first frame sets the wings to -78 and +78 degrees about z, mirrored.
        assertEquals(-78f, degrees(rightWing.zRot), 1e-3);
        assertEquals(78f, degrees(leftWing.zRot), 1e-3);

        state.walkAnimationPos = 2.0f;
        state.walkAnimationSpeed = 0.8f;
        // Calling setupAnim directly with hand-set values isolates the leg swing. With pos 2.0 and
        // speed 0.8, the right leg gets cos(1.3324) * 0.8, about 0.19 rad, and the left leg is its
        // negative.
        model.setupAnim(state);
        assertEquals(Math.cos(2.0f * 0.6662f) * 0.8f, rightLeg.xRot, 1e-6);
        assertEquals(-rightLeg.xRot, leftLeg.xRot, 1e-6);

        FlyingLemur tamed = world.tamedLemur(owner, 0.5, 90, 0.5);
        TestWorld.click(owner, tamed, new ItemStack(GarviRix.LEATHER_LEMUR_ARMOR));
        // The tamed lemur starts at y 90 over an empty level; after three ticks the state must
        // report both tamed and flying.
        world.tick(3);
        List<SubmitNodeCollector.Submission> tamedFrame = frame(tamed);
        assertEquals(true, state.tamed && state.flying);
        assertEquals(FlyingLemurArmorType.LEATHER, state.armorType);
        assertEquals("textures/entity/flying_lemur/flying_lemur_tamed.png", texture(tamedFrame.get(0)));
        // This is the same blend prev + 0.5 * (cur - prev). For example, prev 0.3 and cur 0.6 give
        // 0.45, so the right wing sits at 12 + sin(0.45) * 18, about 19.8 degrees.
        float flap = state.flapAnglePrev + 0.5f * (state.flapAngle - state.flapAnglePrev);
        assertEquals(12 + Math.sin(flap) * 18, degrees(rightWing.zRot), 1e-3);
        assertEquals(-degrees(rightWing.zRot), degrees(leftWing.zRot), 1e-3);
        // In flight both legs are fixed at -70 degrees, which replaces the walk swing set above.
        assertEquals(-70f, degrees(rightLeg.xRot), 1e-3);
        assertEquals(-70f, degrees(leftLeg.xRot), 1e-3);

        // Only the armored lemur adds a second submission. It has its own texture and tint and
        // sits 14/16 up and -3/16 along z.
        assertEquals(2, tamedFrame.size());
        SubmitNodeCollector.Submission gem = tamedFrame.get(1);
        assertEquals("textures/entity/flying_lemur/lemur_armor.png", texture(gem));
        assertEquals(0xFFC4873D, gem.color());
        Vector3f at = gem.pose().getTranslation(new Vector3f());
        // Comparing toString output makes the check depend on JOML's printed format rather than on
        // exact float bits.
        assertEquals(new Vector3f(0, 14 / 16f, -3 / 16f).toString(), at.toString());
    }
}

// Stand-in for Minecraft's SubmitNodeCollector: keeps what was submitted; loads each texture or fails.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public record Submission(ModelPart part, RenderType renderType, int light, int overlay, int color, Matrix4f pose) {
    }

    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay,
            Object sprite, int color, Object crumblingOverlay) {
        Identifier texture = renderType.texture();
        // The game only queues the part; this also reads the texture from the classpath and throws
        // if it is missing or unreadable.
        try (InputStream in = SubmitNodeCollector.class.getResourceAsStream(
                "/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            if (in == null || ImageIO.read(in) == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        submissions.add(new Submission(part, renderType, light, overlay, color, new Matrix4f(poseStack.last())));
    }
}

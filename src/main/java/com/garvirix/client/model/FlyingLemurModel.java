package com.garvirix.client.model;

import com.garvirix.client.renderer.FlyingLemurRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Flying Lemur (Colugo) Model
 *
 * Colugos are gliding mammals with a distinctive membrane that extends
 * from their neck to their tail, allowing them to glide between trees.
 * This model features a wing membrane that spreads out when flying.
 */
public class FlyingLemurModel extends EntityModel<FlyingLemurRenderState> {
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart snout;
	private final ModelPart rightEar;
	private final ModelPart leftEar;
	private final ModelPart rightEye;
	private final ModelPart leftEye;
	private final ModelPart rightWing;
	private final ModelPart leftWing;
	private final ModelPart rightLeg;
	private final ModelPart leftLeg;
	private final ModelPart tail;
	private final ModelPart tail2;
	private final ModelPart tail3;
	private final ModelPart tail4;

	/**
	 * Child names must match those in createBodyLayer exactly, or getChild fails. Ears, eyes and
	 * snout hang off head, and wings, legs and tail hang off body, so their offsets and rotations
	 * are relative to that parent.
	 */
	public FlyingLemurModel(ModelPart root) {
		super(root);
		this.root = root;
		this.body = root.getChild("body");
		this.head = root.getChild("head");
		this.snout = this.head.getChild("snout");
		this.rightEar = this.head.getChild("right_ear");
		this.leftEar = this.head.getChild("left_ear");
		this.rightEye = this.head.getChild("right_eye");
		this.leftEye = this.head.getChild("left_eye");
		this.rightWing = this.body.getChild("right_wing");
		this.leftWing = this.body.getChild("left_wing");
		this.rightLeg = this.body.getChild("right_leg");
		this.leftLeg = this.body.getChild("left_leg");
		this.tail = this.body.getChild("tail");
		// Each tail segment is a child of the one before it, so pitches add up along the chain.
		// The resting tip pitch is -15+10+25+55 = 75° gliding and -5+30+55+80 = 160° walking.
		this.tail2 = this.tail.getChild("tail2");
		this.tail3 = this.tail2.getChild("tail3");
		this.tail4 = this.tail3.getChild("tail4");
	}

	/**
	 * Returns the body ModelPart.
	 */
	public ModelPart getBody() {
		return this.body;
	}

	/**
	 * Returns the head ModelPart.
	 */
	public ModelPart getHead() {
		return this.head;
	}

	/**
	 * Sizes are in model pixels. Offsets place each child on its parent's face: legs at y 2.5 sit
	 * on the body's bottom, the tail at z 4 sits on its back, and eyes at z -4 sit on the head's
	 * front.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();

		// Body
		PartDefinition body = root.addOrReplaceChild("body",
				CubeListBuilder.create()
						.texOffs(0, 0)
						.addBox(-2.5F, -2.5F, -3.0F, 5.0F, 5.0F, 7.0F),
				PartPose.offset(0.0F, 16.0F, 0.0F)
		);

		// Head
		PartDefinition head = root.addOrReplaceChild("head",
				CubeListBuilder.create()
						.texOffs(24, 0)
						.addBox(-3.0F, -3.0F, -4.0F, 6.0F, 6.0F, 4.0F),
				PartPose.offset(0.0F, 14.0F, -3.0F)
		);

		// Snout - short protrusion
		head.addOrReplaceChild("snout",
				CubeListBuilder.create()
						.texOffs(24, 11)
						.addBox(-1.5F, -0.5F, -1.5F, 3.0F, 2.0F, 2.0F),
				PartPose.offset(0.0F, 1.5F, -4.0F)
		);

		// Ears - a base with a narrower tip on top
		head.addOrReplaceChild("right_ear",
				CubeListBuilder.create()
						.texOffs(0, 14)
						.addBox(-1.0F, -1.5F, -0.4F, 2.0F, 1.5F, 0.8F)
						.texOffs(0, 18)
						.addBox(-0.5F, -3.0F, -0.3F, 1.0F, 1.5F, 0.6F),
				PartPose.offset(-2.0F, -3.0F, -1.0F)
		);

		// This mirrors right_ear, with x +2 instead of -2 and a separate texture column.
		head.addOrReplaceChild("left_ear",
				CubeListBuilder.create()
						.texOffs(8, 14)
						.addBox(-1.0F, -1.5F, -0.4F, 2.0F, 1.5F, 0.8F)
						.texOffs(8, 18)
						.addBox(-0.5F, -3.0F, -0.3F, 1.0F, 1.5F, 0.6F),
				PartPose.offset(2.0F, -3.0F, -1.0F)
		);

		// Eyes
		head.addOrReplaceChild("right_eye",
				CubeListBuilder.create()
						.texOffs(16, 14)
						.addBox(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F),
				PartPose.offset(-1.7F, -0.5F, -4.0F)
		);

		head.addOrReplaceChild("left_eye",
				CubeListBuilder.create()
						.texOffs(22, 14)
						.addBox(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F),
				PartPose.offset(1.7F, -0.5F, -4.0F)
		);

		// Wings - gliding membranes that extend from body sides
		// Right wing - spreads out to the right
		body.addOrReplaceChild("right_wing",
				CubeListBuilder.create()
						.texOffs(0, 26)
						.addBox(-7.0F, -0.5F, -1.0F, 7.0F, 1.0F, 1.0F)
						.texOffs(0, 30)
						.addBox(-7.0F, -0.25F, 0.0F, 7.0F, 0.5F, 6.0F),
				PartPose.offset(-2.5F, -1.0F, -2.0F)
		);

		// Left wing - spreads out to the left
		body.addOrReplaceChild("left_wing",
				CubeListBuilder.create()
						.texOffs(20, 26)
						.addBox(0.0F, -0.5F, -1.0F, 7.0F, 1.0F, 1.0F)
						.texOffs(20, 30)
						.addBox(0.0F, -0.25F, 0.0F, 7.0F, 0.5F, 6.0F),
				PartPose.offset(2.5F, -1.0F, -2.0F)
		);

		// Legs
		body.addOrReplaceChild("right_leg",
				CubeListBuilder.create()
						.texOffs(40, 26)
						.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
				PartPose.offset(-1.5F, 2.5F, 2.0F)
		);

		body.addOrReplaceChild("left_leg",
				CubeListBuilder.create()
						.texOffs(48, 26)
						.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
				PartPose.offset(1.5F, 2.5F, 2.0F)
		);

		// Each tail segment's z offset equals the previous segment's length (3, 4, 2.5), so the
		// pieces join end to end.
		// Multi-segment tail chain that can curl and move dynamically
		// Tail base - attaches to body
		PartDefinition tail = body.addOrReplaceChild("tail",
				CubeListBuilder.create()
						.texOffs(40, 14)
						.addBox(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 3.0F),
				PartPose.offset(0.0F, 0.5F, 4.0F)
		);

		// First segment - mid section
		PartDefinition tail2 = tail.addOrReplaceChild("tail2",
				CubeListBuilder.create()
						.texOffs(40, 14)
						.addBox(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F),
				PartPose.offset(0.0F, 0.0F, 3.0F)
		);

		// Second segment - continues the arc
		PartDefinition tail3 = tail2.addOrReplaceChild("tail3",
				CubeListBuilder.create()
						.texOffs(40, 14)
						.addBox(-0.4F, -0.4F, 0.0F, 0.8F, 0.8F, 2.5F),
				PartPose.offset(0.0F, 0.0F, 4.0F)
		);

		// Third segment (tail tip)
		tail3.addOrReplaceChild("tail4",
				CubeListBuilder.create()
						.texOffs(40, 14)
						.addBox(-0.3F, -0.3F, 0.0F, 0.6F, 0.6F, 2.0F),
				PartPose.offset(0.0F, 0.0F, 2.5F)
		);

		// Every texOffs above is laid out against this 64x48 sheet.
		return LayerDefinition.create(mesh, 64, 48);
	}

	@Override
	public void setupAnim(FlyingLemurRenderState state) {
		// Render-state angles are in degrees, but part rotations are in radians.
		this.head.yRot = state.yRot * ((float) Math.PI / 180F);
		this.head.xRot = state.xRot * ((float) Math.PI / 180F);

		// Calculate interpolated flap angle for smooth wing animation
		float partialTick = state.ageInTicks % 1.0f;
		// partialTick is the fractional part of the age. At age 105.25 the flap sits 25% of the
		// way from flapAnglePrev to flapAngle.
		float flapLerp = Mth.lerp(partialTick, state.flapAnglePrev, state.flapAngle);

		if (state.flying) {
			// Wings spread out: roll on the Z axis, yaw stays at rest.
			// Legs pitched back (-70°) for the gliding silhouette.
			float wingRoll = (float)Math.toRadians(12 + Math.sin(flapLerp) * 18.0); // 12° ± 18° roll
			// Since sin is in [-1,1], the roll spans -6° to 30°. The left wing takes the negated
			// value to mirror it.
			this.rightWing.zRot = wingRoll;
			this.leftWing.zRot = -wingRoll;
			// Both branches assign the same wing, leg and tail angles, so switching between
			// gliding and walking leaves no angle behind from the other pose.
			this.rightWing.yRot = 0.0f;
			this.leftWing.yRot = 0.0f;
			this.rightLeg.xRot = (float)Math.toRadians(-70);
			this.leftLeg.xRot = (float)Math.toRadians(-70);

		// At 0.15 rad per tick, one tail wave lasts about 42 ticks.
		float flyAnim = state.ageInTicks * 0.15f; // Faster wave for flying tempo

		// Stiffer but curving chain that streams behind.
		this.tail.xRot = (float)Math.toRadians(-15.0);
		this.tail.yRot = Mth.cos(flyAnim) * 0.12f;

		// Phase offsets and amplitudes grow toward the tip, so the wave travels down the tail and
		// widens.
		this.tail2.xRot = (float)Math.toRadians(10.0) + Mth.cos(flyAnim + 0.5f) * 0.1f;
		this.tail2.yRot = Mth.cos(flyAnim + 0.8f) * 0.15f;

		this.tail3.xRot = (float)Math.toRadians(25.0) + Mth.cos(flyAnim + 1.0f) * 0.12f;
		this.tail3.yRot = Mth.cos(flyAnim + 1.5f) * 0.18f;

		this.tail4.xRot = (float)Math.toRadians(55.0) + Mth.cos(flyAnim + 1.5f) * 0.15f;
		this.tail4.yRot = Mth.cos(flyAnim + 2.0f) * 0.2f;
		} else {
			this.rightWing.zRot = (float)Math.toRadians(-78);
			this.leftWing.zRot = (float)Math.toRadians(78);
			this.rightWing.yRot = (float)Math.toRadians(-10);
			this.leftWing.yRot = (float)Math.toRadians(10);
			float limbSwing = state.walkAnimationPos;
			float limbSwingAmount = state.walkAnimationSpeed;

			// The +π offset keeps the legs in opposite phase. At zero walk speed both rest at 0.
			this.rightLeg.xRot = Mth.cos(limbSwing * 0.6662f) * limbSwingAmount;
			this.leftLeg.xRot = Mth.cos(limbSwing * 0.6662f + (float) Math.PI) * limbSwingAmount;

		// Tail wag animation.
		float tailWave = state.ageInTicks * 0.08f;
		// Walk speed scales only the base's extra pitch, up to 0.3 rad times the speed. The deeper
		// segments ignore it.
		float moveBlend = state.walkAnimationSpeed; // Higher while running.

		// Tail base with slight droop and motion influence.
		this.tail.xRot = (float)Math.toRadians(-5.0) + Mth.cos(state.walkAnimationPos * 0.6662f) * moveBlend * 0.3f;
		this.tail.yRot = Mth.cos(tailWave) * 0.12f;

		// Each segment angles further downward.
		this.tail2.xRot = (float)Math.toRadians(30.0) + Mth.cos(tailWave + 0.6f) * 0.1f;
		this.tail2.yRot = Mth.cos(tailWave + 0.8f) * 0.14f;

		this.tail3.xRot = (float)Math.toRadians(55.0) + Mth.cos(tailWave + 1.2f) * 0.12f;
		this.tail3.yRot = Mth.cos(tailWave + 1.5f) * 0.16f;

		this.tail4.xRot = (float)Math.toRadians(80.0) + Mth.cos(tailWave + 1.8f) * 0.15f;
		this.tail4.yRot = Mth.cos(tailWave + 2.2f) * 0.2f;
		}

		// Ears gently flick
		float earFlick = state.ageInTicks * 0.12f;
		// The ears rest at ±0.15 rad, about 8.6°, tilted outward, and flick ±0.06. The left ear
		// lags by 0.2 rad.
		this.rightEar.zRot = -0.15f + Mth.cos(earFlick) * 0.06f;      // slight outward tilt + small flick
		this.leftEar.zRot  =  0.15f - Mth.cos(earFlick + 0.2f) * 0.06f; // slight outward tilt + offset flick
	}
}

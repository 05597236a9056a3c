/*
 * Per-frame snapshot of the lemur fields that the renderer and armor layer read; armorType starts
 * at NONE, so an unfilled state draws no gem.
 */
package com.garvirix.client.renderer;

import com.garvirix.entity.FlyingLemurArmorType;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class FlyingLemurRenderState extends LivingEntityRenderState {
    public boolean tamed;
    public boolean flying;
    public float flapAngle;
    public float flapAnglePrev;
    public FlyingLemurArmorType armorType = FlyingLemurArmorType.NONE;
}

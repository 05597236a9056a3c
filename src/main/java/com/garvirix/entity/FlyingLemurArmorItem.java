/*
 * Lemur armor item tied to one armor type, which mobInteract reads to equip that type on the
 * owner's lemur.
 */
package com.garvirix.entity;

import net.minecraft.world.item.Item;

public class FlyingLemurArmorItem extends Item {

    private final FlyingLemurArmorType armorType;

    public FlyingLemurArmorItem(FlyingLemurArmorType armorType, Properties properties) {
        super(properties);
        this.armorType = armorType;
    }

    public FlyingLemurArmorType getArmorType() {
        return this.armorType;
    }
}

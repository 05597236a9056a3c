/*
 * Lists the lemur armor tiers with the health bonus, colours and regeneration level each one
 * grants. Entities sync a tier by its ordinal and save it by its name.
 */
package com.garvirix.entity;

import net.minecraft.util.StringRepresentable;

public enum FlyingLemurArmorType implements StringRepresentable {
    // name, healthBonus, color (RGB), gemColor (RGB), regenLevel
    NONE("none", 0, 0xFFFFFF, 0xFFFFFF, 0),
    /**
     * Entry order matters because the entity syncs armor by ordinal and renders by indexing
     * values().
     */
    LEATHER("leather", 4, 0x8B5A2B, 0xC4873D, 1),
    IRON("iron", 8, 0xC0C0C0, 0xE8E8E8, 1),
    GOLD("gold", 6, 0xFFD700, 0xFFEC40, 1),
    DIAMOND("diamond", 16, 0x4FE0E8, 0x6FF0FF, 2),
    NETHERITE("netherite", 20, 0x444444, 0x6A6A6A, 3);

    private final String name;
    private final int healthBonus;
    private final int color;
    private final int gemColor;
    private final int regenLevel;

    FlyingLemurArmorType(String name, int healthBonus, int color, int gemColor, int regenLevel) {
        this.name = name;
        this.healthBonus = healthBonus;
        this.color = color;
        this.gemColor = gemColor;
        this.regenLevel = regenLevel;
    }

    public int getHealthBonus() {
        return this.healthBonus;
    }

    public int getColor() {
        return this.color;
    }

    public int getGemColor() {
        return this.gemColor;
    }

    public int getRegenLevel() {
        return this.regenLevel;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    /**
     * Matches saved names exactly; unknown, empty or null names give NONE, so bad save data loads
     * as unarmored.
     */
    public static FlyingLemurArmorType byName(String name) {
        for (FlyingLemurArmorType type : values()) {
            if (type.name.equals(name)) return type;
        }
        return NONE;
    }
}

// Stand-in for Minecraft's SpawnPlacementTypes: where a mob may spawn.
package net.minecraft.world.entity;

public enum SpawnPlacementTypes {
    ON_GROUND
}

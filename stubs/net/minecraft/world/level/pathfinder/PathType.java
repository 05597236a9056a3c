// Stand-in for Minecraft's PathType: the path types the mod sets a malus for.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    WATER
}

// Stand-in for Minecraft's Heightmap: the heightmap types a spawn rule names.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}

// Stand-in for Minecraft's Blocks: air, stone, grass, water, an oak log and oak leaves.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    public static final Block GRASS_BLOCK = new Block("grass_block");
    public static final Block WATER = new Block("water");
    public static final Block OAK_LOG = new Block("oak_log", BlockTags.LOGS);
    public static final Block OAK_LEAVES = new Block("oak_leaves", BlockTags.LEAVES);
}

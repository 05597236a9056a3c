// Stand-in for Minecraft's BlockState: a block in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    /**
     * Only Blocks.AIR counts here, while Minecraft also treats cave air and void air as air.
     */
    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return getBlock.is(tag);
    }

    public boolean is(Block block) {
        return getBlock == block;
    }
}

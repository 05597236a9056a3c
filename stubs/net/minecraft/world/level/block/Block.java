// Stand-in for Minecraft's Block: a name and the block tags it carries.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    /**
     * Tags are fixed here when the block is built; in Minecraft, block tags come from data packs.
     */
    @SafeVarargs
    public Block(String name, TagKey<Block>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return name;
    }
}

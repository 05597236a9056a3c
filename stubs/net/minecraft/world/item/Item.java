// Stand-in for Minecraft's Item: an item with its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public class Item {
    private final ResourceKey<Item> id;

    /**
     * Keeps a missing id as null; Minecraft's constructor throws if setId was never called.
     */
    public Item(Properties properties) {
        this.id = properties.id;
    }

    public static class Properties {
        private ResourceKey<Item> id;
        EntityType<?> spawnEggType;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEggType = type;
            return this;
        }
    }
}

// Stand-in for Minecraft's Items: the lemur's foods and one other item.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only four of the game's items exist here.
 */
public class Items {
    public static final Item APPLE = item("apple");
    public static final Item SWEET_BERRIES = item("sweet_berries");
    public static final Item MELON_SLICE = item("melon_slice");
    public static final Item STICK = item("stick");

    private static Item item(String path) {
        return new Item(new Item.Properties().setId(
                ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path))));
    }
}

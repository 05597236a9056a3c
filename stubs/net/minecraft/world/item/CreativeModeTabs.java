// Stand-in for Minecraft's CreativeModeTabs: the tabs the mod fills.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only two of the game's tabs exist here.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = tab("spawn_eggs");
    public static final ResourceKey<CreativeModeTab> COMBAT = tab("combat");

    private static ResourceKey<CreativeModeTab> tab(String path) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", path));
    }
}

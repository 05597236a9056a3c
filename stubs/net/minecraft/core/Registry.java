// Stand-in for Minecraft's Registry: entries stored by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    /**
     * This registry never freezes, so registration works at any time; Minecraft's built-in
     * registries reject additions once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.entries.putIfAbsent(key.location(), value) != null) {
            throw new IllegalStateException("Duplicate registration " + key.location());
        }
        return value;
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }
}

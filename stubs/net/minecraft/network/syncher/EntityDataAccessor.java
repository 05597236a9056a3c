// Stand-in for Minecraft's EntityDataAccessor: a synced entry's id.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}

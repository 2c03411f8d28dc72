// Stand-in for Minecraft 1.21.1 net.minecraft.network.syncher.EntityDataAccessor: only what WitcherWorld uses.
package net.minecraft.network.syncher;

/** The id of one synced value of an entity class, with its serializer. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}

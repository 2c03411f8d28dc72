// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.Packet: only what WitcherWorld uses.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A game packet handled by listeners of type T (nothing is sent anywhere here). */
public interface Packet<T extends PacketListener> {
}

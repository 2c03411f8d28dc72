// Stand-in for Minecraft 1.21.1 net.minecraft.network.PacketListener: only what WitcherWorld uses.
package net.minecraft.network;

/** The side handling a protocol's packets. */
public interface PacketListener {
}

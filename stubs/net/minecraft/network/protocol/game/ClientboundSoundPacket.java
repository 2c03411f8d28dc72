// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.ClientboundSoundPacket: only what WitcherWorld uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** Plays a sound at a position for the receiving player. */
public record ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch,
        long seed) implements Packet<ClientGamePacketListener> {
}

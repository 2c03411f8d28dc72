package com.pelvitix.witcherworld.client.sound;

import com.pelvitix.witcherworld.core.networking.SoundBuilderPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Side-agnostic sound command. On the server, execute sends it to the target players; on the
 * client it plays, loops, delays or stops the sound there. The targets are not sent. Client
 * classes are only reached through ClientSoundPlayer, so the server can load this class.
 */
public class SoundBuilder {
    public static final StreamCodec<RegistryFriendlyByteBuf, SoundBuilder> STREAM_CODEC = StreamCodec.composite(
            SoundEvent.DIRECT_STREAM_CODEC, (SoundBuilder builder) -> builder.sound,
            ByteBufCodecs.BOOL, (SoundBuilder builder) -> builder.music,
            ByteBufCodecs.INT, (SoundBuilder builder) -> builder.loopDelay,
            ByteBufCodecs.INT, (SoundBuilder builder) -> builder.scheduleDelay,
            ByteBufCodecs.BOOL, (SoundBuilder builder) -> builder.stop,
            SoundBuilder::new);

    final SoundEvent sound;
    boolean music;
    /**
     * Ticks between repeats of a looping sound; -1 plays it once.
     */
    int loopDelay = -1;
    /**
     * Ticks to wait before the sound starts.
     */
    int scheduleDelay;
    boolean stop;
    private final List<Player> targets = new ArrayList<>();

    public SoundBuilder(SoundEvent sound) {
        this.sound = sound;
    }

    private SoundBuilder(SoundEvent sound, boolean music, int loopDelay, int scheduleDelay, boolean stop) {
        this.sound = sound;
        this.music = music;
        this.loopDelay = loopDelay;
        this.scheduleDelay = scheduleDelay;
        this.stop = stop;
    }

    /**
     * Plays the sound in the music category instead of the player one.
     */
    public SoundBuilder isMusic() {
        this.music = true;
        return this;
    }

    public SoundBuilder loopSound(int delay) {
        this.loopDelay = delay;
        return this;
    }

    public SoundBuilder schedule(int delay) {
        this.scheduleDelay = delay;
        return this;
    }

    /**
     * Stops the sound instead of playing it.
     */
    public SoundBuilder stopSound() {
        this.stop = true;
        return this;
    }

    public SoundBuilder toPlayers(Player... players) {
        this.targets.addAll(Arrays.asList(players));
        return this;
    }

    /**
     * Server players among the targets are sent the command; it runs here when this side is a
     * client, that is for a decoded command or a client-side target.
     */
    public void execute() {
        boolean playHere = this.targets.isEmpty();
        for (Player player : this.targets) {
            if (player instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, new SoundBuilderPacket(this));
            } else if (player.level().isClientSide()) {
                playHere = true;
            }
        }
        if (playHere) {
            ClientSoundPlayer.run(this);
        }
    }
}

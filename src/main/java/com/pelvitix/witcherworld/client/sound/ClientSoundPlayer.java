/*
 * Plays or stops sounds on the client for SoundBuilder, keyed by the sound's location so that each
 * sound has at most one tracked instance. A stop command removes and stops the tracked instance; a
 * play command returns early while the tracked one loops or is still active, otherwise it builds a
 * new non-positional instance, records it and plays it now or after a delay.
 */
package com.pelvitix.witcherworld.client.sound;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/**
 * Client half of SoundBuilder. A sound that is still playing, or looping, is not started again,
 * so repeated commands (one per hit for the combat music) do not stack.
 */
final class ClientSoundPlayer {
    /**
     * A finished sound stays in the map until the next play command for its location replaces it.
     */
    private static final Map<ResourceLocation, SoundInstance> PLAYING = new HashMap<>();

    private ClientSoundPlayer() {
    }

    static void run(SoundBuilder builder) {
        SoundManager manager = Minecraft.getInstance().getSoundManager();
        ResourceLocation location = builder.sound.getLocation();
        // The source category decides which volume slider controls the sound.
        SoundSource source = builder.music ? SoundSource.MUSIC : SoundSource.PLAYERS;

        if (builder.stop) {
            SoundInstance current = PLAYING.remove(location);
            if (current != null) {
                manager.stop(current);
            }
            return;
        }

        SoundInstance current = PLAYING.get(location);
        // A looping instance counts as playing even if it is between repeats, so it blocks a
        // restart until it is stopped.
        if (current != null && (current.isLooping() || manager.isActive(current))) {
            return;
        }

        // A loopDelay of 0 loops with no gap; -1 plays once.
        boolean looping = builder.loopDelay >= 0;
        SoundInstance instance = new SimpleSoundInstance(location, source, 1.0F, 1.0F, SoundInstance.createUnseededRandom(),
                looping, looping ? builder.loopDelay : 0, SoundInstance.Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
        // Recorded before playing, so a stop command that arrives during the delay still finds and
        // stops it.
        PLAYING.put(location, instance);
        if (builder.scheduleDelay > 0) {
            manager.playDelayed(instance, builder.scheduleDelay);
        } else {
            manager.play(instance);
        }
    }
}

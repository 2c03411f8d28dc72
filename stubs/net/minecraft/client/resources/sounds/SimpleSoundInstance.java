// Stand-in for Minecraft 1.21.1 net.minecraft.client.resources.sounds.SimpleSoundInstance: only what WitcherWorld uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final boolean looping;

    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random, boolean looping,
                               int delay, SoundInstance.Attenuation attenuation, double x, double y, double z, boolean relative) {
        // Volume, pitch, random, delay, attenuation, position and the relative flag are dropped,
        // while Minecraft keeps each.
        this.location = location;
        this.source = source;
        this.looping = looping;
    }

    @Override
    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }
}

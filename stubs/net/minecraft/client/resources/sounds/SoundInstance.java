// Stand-in for Minecraft 1.21.1 net.minecraft.client.resources.sounds.SoundInstance: only what WitcherWorld uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource createUnseededRandom() {
        return RandomSource.create();
    }

    ResourceLocation getLocation();

    boolean isLooping();

    enum Attenuation { NONE, LINEAR }
}

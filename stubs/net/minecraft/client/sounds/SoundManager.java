// Stand-in for Minecraft 1.21.1 net.minecraft.client.sounds.SoundManager: only what WitcherWorld uses.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

/** No sound engine runs here: nothing plays and nothing is ever active. */
public class SoundManager {
    public void play(SoundInstance sound) {
    }

    public void playDelayed(SoundInstance sound, int delay) {
    }

    public void stop(SoundInstance sound) {
    }

    public boolean isActive(SoundInstance sound) {
        return false;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.MobSpawnSettings: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    MobSpawnSettings() {
    }

    public static class Builder {
        public MobSpawnSettings build() {
            return new MobSpawnSettings();
        }
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.MobSpawnSettings: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;

/** Mob spawns of a biome: none are kept (the mod spawns its mobs itself), so none are read or written. */
public class MobSpawnSettings {
    public static final MapCodec<MobSpawnSettings> CODEC = MapCodec.unit(MobSpawnSettings::new);

    MobSpawnSettings() {
    }

    public static class Builder {
        public MobSpawnSettings build() {
            return new MobSpawnSettings();
        }
    }
}

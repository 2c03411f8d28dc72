// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.MobSpawnSettings: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Mob spawns of a biome: none are kept (the mod spawns its mobs itself), written as an empty "spawners" list. */
public class MobSpawnSettings {
    public static final MapCodec<MobSpawnSettings> CODEC = Codec.STRING.listOf().optionalFieldOf("spawners", java.util.List.of())
            .xmap(spawners -> new MobSpawnSettings(), settings -> java.util.List.of());

    MobSpawnSettings() {
    }

    public static class Builder {
        public MobSpawnSettings build() {
            return new MobSpawnSettings();
        }
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.BiomeResolver: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

@FunctionalInterface
public interface BiomeResolver {
    Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}

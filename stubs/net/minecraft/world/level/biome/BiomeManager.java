// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.BiomeManager: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

public class BiomeManager {
}

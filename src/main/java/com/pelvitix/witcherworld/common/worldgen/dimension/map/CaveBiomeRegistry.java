/*
 * Lists the two base cave biome keys and the extra cave biomes with their temperature, humidity, Y
 * range and layers.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class CaveBiomeRegistry {


    public static final ResourceKey<Biome> BASE_CAVE = WitcherBiomes.CAVE;
    public static final ResourceKey<Biome> BASE_DEEP_CAVE = WitcherBiomes.DEEP_CAVE;
    /**
     * This list is immutable; the stalactite cave uses the short constructor, so it spans every Y
     * with stone layers.
     */
    public static final List<CaveBiome> EXTRA_BIOMES = List.of(
            new CaveBiome(WitcherBiomes.STALACTITE_CAVE, 0.2f, 0.8f),
            new CaveBiome(WitcherBiomes.ANDESITE_CAVE, 0.6f,0.3f , CaveBiome.FromTo.POSITIVE, MapData.Layers.andesite),
            new CaveBiome(WitcherBiomes.ROOTS_CAVE, 0.88f, 0.15f, CaveBiome.FromTo.POSITIVE, MapData.Layers.stone)

    );

}

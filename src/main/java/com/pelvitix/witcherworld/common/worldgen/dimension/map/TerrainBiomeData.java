/*
 * Holds in final fields a biome key together with the slope rules and layer stack for that biome's
 * terrain. The given objects are kept by reference, so later changes to the rules or layers show
 * through.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class TerrainBiomeData {
    private final ResourceKey<Biome> biomeResourceKey;
    private final MapSurfaceRules mapSurfaceRules;
    private final TerrainLayers layers;

    /**
     * No argument is checked for null.
     */
    public TerrainBiomeData(
            ResourceKey<Biome> biomeResourceKey,
            MapSurfaceRules mapSurfaceRules,
            TerrainLayers layers) {
        this.biomeResourceKey = biomeResourceKey;
        this.mapSurfaceRules = mapSurfaceRules;
        this.layers = layers;
    }

    public ResourceKey<Biome> getBiomeRegistryKey() {
        return biomeResourceKey;
    }

    public MapSurfaceRules getMapSurfaceRules() {
        return mapSurfaceRules;
    }

    public TerrainLayers getLayers() {
        return layers;
    }
}

/*
 * Describes one map biome: its biome key, base height, water height, terrain-shaping data and
 * optional pillar and mountain parameters, all fixed at construction. Four constructors cover the
 * combinations of a custom water height and the pillar/mountain group. The short forms set water
 * height to 64 and leave pillar and mountain off, with all their numbers at 0.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class MapImageBiome {
	/**
	 * This water level is used by every constructor that takes no waterHeight, which covers all
	 * entries registered in MapBiomeRegistryPool.
	 */
	public static final int DEFAULT_WATER_HEIGHT = 64;


	private final float height;
	private final float waterHeight;
	private final ResourceKey<Biome> biomeResourceKey;
	private final BiomeGenData biomeGenData;
	/**
	 * These can be set only through the two long constructors. The other two fix isHeightPillar
	 * and isMountain to false and the numbers to 0.
	 */
	public final boolean isHeightPillar;
	public final int pillarRadius;
	public final float pillarHeight;
	public final boolean isMountain;
	public final float mountainBaseHeight;
	public final float mountainPeakHeight;

	public MapImageBiome(ResourceKey<Biome> biomeResourceKey, float height, BiomeGenData biomeGenData) {
		this.biomeResourceKey = biomeResourceKey;
		this.height = height;
		this.waterHeight = DEFAULT_WATER_HEIGHT;
		this.biomeGenData = biomeGenData;
		this.isHeightPillar = false;
		this.pillarRadius = 0;
		this.pillarHeight = 0;
		this.isMountain = false;
		this.mountainBaseHeight = 0;
		this.mountainPeakHeight = 0;
	}

	public MapImageBiome(ResourceKey<Biome> biomeResourceKey, float height, BiomeGenData biomeGenData, boolean isHeightPillar, int pillarRadius, float pillarHeight, boolean isMountain, float mountainBaseHeight, float mountainPeakHeight) {
		this.biomeResourceKey = biomeResourceKey;
		this.height = height;
		this.waterHeight = DEFAULT_WATER_HEIGHT;
		this.biomeGenData = biomeGenData;
		this.isHeightPillar = isHeightPillar;
		this.pillarRadius = pillarRadius;
		this.pillarHeight = pillarHeight;
		this.isMountain = isMountain;
		this.mountainBaseHeight = mountainBaseHeight;
		this.mountainPeakHeight = mountainPeakHeight;
	}

	/**
	 * waterHeight arrives as an int and is stored widened to float.
	 */
	public MapImageBiome(ResourceKey<Biome> biomeResourceKey, float height, int waterHeight, BiomeGenData biomeGenData) {
		this.biomeResourceKey = biomeResourceKey;
		this.height = height;
		this.waterHeight = waterHeight;
		this.biomeGenData = biomeGenData;
		this.isHeightPillar = false;
		this.pillarRadius = 0;
		this.pillarHeight = 0;
		this.isMountain = false;
		this.mountainBaseHeight = 0;
		this.mountainPeakHeight = 0;
	}

	public MapImageBiome(ResourceKey<Biome> biomeResourceKey, float height, int waterHeight, BiomeGenData biomeGenData, boolean isHeightPillar, int pillarRadius, float pillarHeight, boolean isMountain, float mountainBaseHeight, float mountainPeakHeight) {
		this.biomeResourceKey = biomeResourceKey;
		this.height = height;
		this.waterHeight = waterHeight;
		this.biomeGenData = biomeGenData;
		this.isHeightPillar = isHeightPillar;
		this.pillarRadius = pillarRadius;
		this.pillarHeight = pillarHeight;
		this.isMountain = isMountain;
		this.mountainBaseHeight = mountainBaseHeight;
		this.mountainPeakHeight = mountainPeakHeight;
	}

	public ResourceKey<Biome> getBiomeKey() {
		return biomeResourceKey;
	}
	/**
	 * This value is not stored. Each call scans MapBiomeRegistryPool by location and throws
	 * NoSuchElementException if this key was never registered there.
	 */
	public TerrainBiomeData getTerrainBiomeData() {
		return MapBiomeRegistryPool.getTerrainBiomeData(biomeResourceKey.location());
	}
	/**
	 * Returns the base height passed at construction, for example 10 for REDANIA or -30 for OCEAN.
	 */
	public float getHeight() {
			return height;
		}
	public float getWaterHeight() {
		return waterHeight;
	}
	public BiomeGenData getBiomeData() {
		return biomeGenData;
	}
}

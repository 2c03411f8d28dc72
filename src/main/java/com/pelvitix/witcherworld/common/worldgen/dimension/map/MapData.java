/*
 * Holds the shared presets that MapBiomeRegistryPool.initialize() passes into its entries:
 * surface-block rules, block layers and terrain-shaping parameters. Each preset is built once in a
 * static initializer, and many registry entries refer to the same object.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import net.minecraft.world.level.block.Blocks;

public class MapData {
	
	/**
	 * Each rule set pairs three ascending thresholds, always ending at 90, with a block. peaks and
	 * cliffs use one block at every threshold.
	 */
	public static class SurfaceRules {
		static public MapSurfaceRules plains = new MapSurfaceRules().addSlopeInfo(40, Blocks.GRASS_BLOCK)
				.addSlopeInfo(60, Blocks.DIRT)
				.addSlopeInfo(90, Blocks.STONE);
		static public MapSurfaceRules peaks = new MapSurfaceRules().addSlopeInfo(40, Blocks.SNOW_BLOCK)
				.addSlopeInfo(60, Blocks.SNOW_BLOCK)
				.addSlopeInfo(90, Blocks.SNOW_BLOCK);
		/**
		 * river and ocean use the same thresholds, 30, 36 and 90, with different blocks at the two
		 * lower ones.
		 */
		static public MapSurfaceRules river = new MapSurfaceRules().addSlopeInfo(30, Blocks.SAND)
				.addSlopeInfo(36, Blocks.DIRT)
				.addSlopeInfo(90, Blocks.STONE);
		static public MapSurfaceRules ocean = new MapSurfaceRules().addSlopeInfo(30, Blocks.GRAVEL)
				.addSlopeInfo(36, Blocks.SAND)
				.addSlopeInfo(90, Blocks.STONE);
		static public MapSurfaceRules coast = new MapSurfaceRules().addSlopeInfo(20, Blocks.SAND)
				.addSlopeInfo(30, Blocks.GRAVEL)
				.addSlopeInfo(90, Blocks.STONE);
		static public MapSurfaceRules beach = new MapSurfaceRules().addSlopeInfo(27, Blocks.SAND)
				.addSlopeInfo(80, Blocks.SANDSTONE)
				.addSlopeInfo(90, Blocks.STONE);
		static public MapSurfaceRules cliffs = new MapSurfaceRules().addSlopeInfo(27, Blocks.STONE)
				.addSlopeInfo(80, Blocks.STONE)
				.addSlopeInfo(90, Blocks.STONE);
	}

	/**
	 * Each layer set pairs a number with a block. stone and andesite differ only in the block
	 * given at 36, and beach adds sandstone at 66.
	 */
	public static class Layers {
		static public TerrainLayers stone = new TerrainLayers()
				.addLayer(0, Blocks.DEEPSLATE)
				.addLayer(36, Blocks.STONE);
		static public TerrainLayers andesite = new TerrainLayers()
				.addLayer(0, Blocks.DEEPSLATE)
				.addLayer(36, Blocks.ANDESITE);
		static public TerrainLayers beach = new TerrainLayers()
				.addLayer(66, Blocks.SANDSTONE)
				.addLayer(0, Blocks.DEEPSLATE)
				.addLayer(26, Blocks.STONE);
	}

	/**
	 * These are final presets of height scale, noise scale and blend factor. The registry derives
	 * variants by chaining further with* calls on them, as with plains.withBlendFactor(0.8f) for
	 * VELEN_SWAMP.
	 */
	public static class Terrain {
		static final public BiomeGenData plains = new BiomeGenData().withHeightScale(12.0).withNoiseScale(0.0008).withBlendFactor(0.6f);
		static final public BiomeGenData swampSurround = new BiomeGenData().withHeightScale(23.0).withNoiseScale(0.03).withBlendFactor(0.05f);
		static final public BiomeGenData forest = new BiomeGenData().withHeightScale(14.0).withNoiseScale(0.001).withBlendFactor(0.7f);
		/**
		 * Pairs a small height scale, 0.5, with a blend factor of 1.0. The Skellige peaks entry
		 * raises the height scale to 6.
		 */
		static final public BiomeGenData mountains = new BiomeGenData().withHeightScale(0.5).withNoiseScale(0.036).withBlendFactor(1.0f);
		static final public BiomeGenData ocean = new BiomeGenData().withHeightScale(3.0).withNoiseScale(0.008f).withBlendFactor(0.7f);
		static final public BiomeGenData river = new BiomeGenData().withHeightScale(6.0).withNoiseScale(0.004f).withBlendFactor(0.9f);
		static final public BiomeGenData beach = new BiomeGenData().withHeightScale(1.0).withNoiseScale(0.0007f).withBlendFactor(0.8f);
		static final public BiomeGenData cliffs = new BiomeGenData().withHeightScale(12.0).withNoiseScale(0.0006).withBlendFactor(0.2f);
		/**
		 * This is the only preset that sets no blend factor, so it keeps BiomeGenData's default.
		 * NILFGAARD, CINTRA, VERDEN, BROKYLON, KERACK and CIDARIS use it.
		 */
		static final public BiomeGenData plateau = new BiomeGenData().withHeightScale(12.0).withNoiseScale(0.03);
	}
}

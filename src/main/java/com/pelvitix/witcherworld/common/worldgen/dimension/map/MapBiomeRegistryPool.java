/*
 * Maps each color of the world map image to a MapImageBiome, which holds height and
 * terrain-shaping data, and to a TerrainBiomeData, which holds surface rules and block layers. It
 * also groups biome keys into water, shore and swamp lists. initialize() must run before any
 * lookup: it fills the color map and the lists and sets fallbackBiome and oceanCoast, which stay
 * null until then. Image pixels resolve through getByColor, while code that holds a world biome
 * resolves back to its MapImageBiome or TerrainBiomeData by scanning the map's values. All state
 * is static and shared, and calling initialize() again replaces color entries but appends
 * duplicates to every list.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class MapBiomeRegistryPool {

	/**
	 * Entries are keyed by Color, so registering the same color twice replaces the earlier entry.
	 * The color is also kept inside the entry itself.
	 */
	public static void register(Color color, MapImageBiome mapImageBiome, TerrainBiomeData biomeResourceKey) {
		mapBiomeEntries.put(color, new MapBiomeEntry(color, mapImageBiome, biomeResourceKey));
	}

	/**
	 * The key is built with new Color(int), which forces alpha to opaque, so both 0xFFB79900 and
	 * 0x00B79900 find the REDANIA entry registered under 0xB79900. An unregistered color throws,
	 * and the message prints c as a decimal int.
	 */
	public static MapImageBiome getByColor(int c) {
		Color key = new Color(c);
		if (mapBiomeEntries.containsKey(key)) return mapBiomeEntries.get(key).mapImageBiome();
		throw new RuntimeException(String.format("BiomeRegistryPool: No biome assigned to color %s", c));
	}

	/**
	 * This map backs every lookup below. HashMap iteration order, not registration order, decides
	 * which entry the stream-based lookups meet first.
	 */
	public static final Map<Color, MapBiomeEntry> mapBiomeEntries = new HashMap<>();
	/**
	 * These biome-key groups are filled only by initialize(), so reading them earlier yields empty
	 * lists.
	 */
	public static final List<ResourceKey<Biome>> riverTypes = new ArrayList<>();
	public static final List<ResourceKey<Biome>> oceanTypes = new ArrayList<>();
	public static final List<ResourceKey<Biome>> pondTypes = new ArrayList<>();
	public static List<ResourceKey<Biome>> shoresTypes = new ArrayList<>();
	public static List<ResourceKey<Biome>> velenSwampsTypes = new ArrayList<>();
	/**
	 * Holds the union of river, ocean, pond and Velen swamp keys, built last in initialize() from
	 * the other lists; shore biomes are not included.
	 */
	public static List<ResourceKey<Biome>> waterTypes = new ArrayList<>();

	/**
	 * This is the color of the first entry registered, which binds it to fallbackBiome.
	 */
	public static final Color DEFAULT_BIOME_COLOR = new Color(0x375AC3);
	/**
	 * Returned by the key-based lookups when nothing matches. It is null until initialize() runs,
	 * so those lookups return null before then.
	 */
	public static MapImageBiome fallbackBiome;
	/**
	 * Holds the COAST entry, which is also registered under 0x3F4EBE.
	 */
	public static MapImageBiome oceanCoast;

	public static void initialize() {
		fallbackBiome = new MapImageBiome(WitcherBiomes.OCEAN, -30f, MapData.Terrain.ocean);
		// fallbackBiome and the 0x2A38A3 entry both use the OCEAN key with the same height,
		// terrain, surface and layer data, so a key-based lookup for OCEAN may return either
		// instance.
		register(DEFAULT_BIOME_COLOR, fallbackBiome, new TerrainBiomeData(WitcherBiomes.OCEAN, MapData.SurfaceRules.ocean, MapData.Layers.stone));
		register(new Color(0xB79900), new MapImageBiome(WitcherBiomes.REDANIA, 10, MapData.Terrain.plains),
				new TerrainBiomeData(WitcherBiomes.REDANIA, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0xD29860), new MapImageBiome(WitcherBiomes.VELEN_PLAINS, 10, MapData.Terrain.plains.withBlendFactorToBiome(WitcherBiomes.VELEN_SWAMP_SURROUND, 0.1f)),
				new TerrainBiomeData(WitcherBiomes.VELEN_PLAINS, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x0E9C8A), new MapImageBiome(WitcherBiomes.VELEN_SWAMP, 8, MapData.Terrain.plains.withBlendFactor(0.8f)),
				new TerrainBiomeData(WitcherBiomes.VELEN_SWAMP, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x0E786A), new MapImageBiome(WitcherBiomes.VELEN_SWAMP_SURROUND, 0, MapData.Terrain.swampSurround.withBlendFactorToBiome(WitcherBiomes.VELEN_PLAINS, 0.1f)),
				new TerrainBiomeData(WitcherBiomes.VELEN_SWAMP_SURROUND, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x28AC68), new MapImageBiome(WitcherBiomes.VELEN_FOREST, 12, MapData.Terrain.forest),
				new TerrainBiomeData(WitcherBiomes.VELEN_FOREST, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x94BA77), new MapImageBiome(WitcherBiomes.KAEDWEN, 0, MapData.Terrain.plains),
				new TerrainBiomeData(WitcherBiomes.KAEDWEN, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x7AA38E), new MapImageBiome(WitcherBiomes.TEMERIA, 10, MapData.Terrain.plains),
				new TerrainBiomeData(WitcherBiomes.TEMERIA, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0xB4B08E), new MapImageBiome(WitcherBiomes.AEDIRN, 10, MapData.Terrain.plains),
				new TerrainBiomeData(WitcherBiomes.AEDIRN, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0xB2A37C), new MapImageBiome(WitcherBiomes.LYRIA_RIVIA, 10, MapData.Terrain.plains),
				new TerrainBiomeData(WitcherBiomes.LYRIA_RIVIA, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x8581BE), new MapImageBiome(WitcherBiomes.NILFGAARD, 20, MapData.Terrain.plateau),
				new TerrainBiomeData(WitcherBiomes.NILFGAARD, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x8E6C44), new MapImageBiome(WitcherBiomes.CINTRA, 18, MapData.Terrain.plateau),
				new TerrainBiomeData(WitcherBiomes.CINTRA, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x8E6F69), new MapImageBiome(WitcherBiomes.VERDEN, 10, MapData.Terrain.plateau),
				new TerrainBiomeData(WitcherBiomes.VERDEN, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x698373), new MapImageBiome(WitcherBiomes.BROKYLON, 15, MapData.Terrain.plateau),
				new TerrainBiomeData(WitcherBiomes.BROKYLON, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x96BAA4), new MapImageBiome(WitcherBiomes.KERACK, 10, MapData.Terrain.plateau),
				new TerrainBiomeData(WitcherBiomes.KERACK, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0xB29860), new MapImageBiome(WitcherBiomes.CIDARIS, 10, MapData.Terrain.plateau),
				new TerrainBiomeData(WitcherBiomes.CIDARIS, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x919FA3), new MapImageBiome(WitcherBiomes.SKELLIGE, 10, MapData.Terrain.mountains.withBlendFactor(0.8f)),
				new TerrainBiomeData(WitcherBiomes.SKELLIGE, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0x72858A), new MapImageBiome(WitcherBiomes.SKELLIGE_BEACH, 6, MapData.Terrain.beach),
				new TerrainBiomeData(WitcherBiomes.SKELLIGE_BEACH, MapData.SurfaceRules.plains, MapData.Layers.stone));
		// These values are shared by the four Skellige mountain entries below. All of them pass
		// isMountain true with base 30.6 and peak 190, so they agree on the mountain's range even
		// though their own heights step through 30.6, 70.6, 100 and 190.
		float SKELLIGE_BASE = 30.6f;
		float SKELLIGE_PEAK = 190;
		int SKELLIGE_PILLAR_RADIUS = 1000;
		register(new Color(0xC4CDD0), new MapImageBiome(WitcherBiomes.SKELLIGE_MOUNTAINS,
						SKELLIGE_BASE, MapData.Terrain.mountains.withBlendFactor(0.9f), false, 0, SKELLIGE_PEAK, true, SKELLIGE_BASE, SKELLIGE_PEAK),//mountains base
				new TerrainBiomeData(WitcherBiomes.SKELLIGE_MOUNTAINS, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0xC8D1FF), new MapImageBiome(WitcherBiomes.SKELLIGE_MOUNTAINS_SLOPE,
						SKELLIGE_BASE + 40, MapData.Terrain.mountains.withBlendFactor(0.05f), false, 0, SKELLIGE_PEAK, true, SKELLIGE_BASE, SKELLIGE_PEAK),
				new TerrainBiomeData(WitcherBiomes.SKELLIGE_MOUNTAINS_SLOPE, MapData.SurfaceRules.plains, MapData.Layers.stone));
		register(new Color(0xD9DFFA), new MapImageBiome(WitcherBiomes.SKELLIGE_MOUNTAINS_TOP,
						100, MapData.Terrain.mountains.withNoiseScale(0.087).withBlendFactor(0.05f), false, 0, SKELLIGE_PEAK, true, SKELLIGE_BASE, SKELLIGE_PEAK),
				new TerrainBiomeData(WitcherBiomes.SKELLIGE_MOUNTAINS_TOP, MapData.SurfaceRules.peaks, MapData.Layers.stone));
		// This is the only entry with isHeightPillar true, with radius 1000 and a pillar height
		// equal to the peak, 190.
		register(new Color(0xE6EAFC), new MapImageBiome(WitcherBiomes.SKELLIGE_MOUNTAINS_PEAKS,
						SKELLIGE_PEAK, MapData.Terrain.mountains.withHeightScale(6).withNoiseScale(0.89).withBlendFactor(0.05f), true, SKELLIGE_PILLAR_RADIUS, SKELLIGE_PEAK, true, SKELLIGE_BASE, SKELLIGE_PEAK),
				new TerrainBiomeData(WitcherBiomes.SKELLIGE_MOUNTAINS_PEAKS, MapData.SurfaceRules.peaks, MapData.Layers.stone));
		register(new Color(0x399FCC), new MapImageBiome(WitcherBiomes.RIVER, -15, MapData.Terrain.river),
				new TerrainBiomeData(WitcherBiomes.RIVER, MapData.SurfaceRules.river, MapData.Layers.stone));
		register(new Color(0x008193), new MapImageBiome(WitcherBiomes.POND, -13, MapData.Terrain.river),
				new TerrainBiomeData(WitcherBiomes.POND, MapData.SurfaceRules.river, MapData.Layers.stone));
		register(new Color(0x28C6CC), new MapImageBiome(WitcherBiomes.LAKE, -15, MapData.Terrain.ocean),
				new TerrainBiomeData(WitcherBiomes.LAKE, MapData.SurfaceRules.ocean, MapData.Layers.stone));
		register(new Color(0x2A38A3), new MapImageBiome(WitcherBiomes.OCEAN, -30f, MapData.Terrain.ocean),
				new TerrainBiomeData(WitcherBiomes.OCEAN, MapData.SurfaceRules.ocean, MapData.Layers.stone));
		register(new Color(0xD9E0B2), new MapImageBiome(WitcherBiomes.BEACH, 6, MapData.Terrain.beach),
				new TerrainBiomeData(WitcherBiomes.BEACH, MapData.SurfaceRules.beach, MapData.Layers.beach));
		register(new Color(0x4E4E4E), new MapImageBiome(WitcherBiomes.CLIFFS, 45, MapData.Terrain.cliffs),
				new TerrainBiomeData(WitcherBiomes.CLIFFS, MapData.SurfaceRules.cliffs, MapData.Layers.stone));
		oceanCoast = new MapImageBiome(WitcherBiomes.COAST, -10, MapData.Terrain.ocean.withBlendFactor(0.1f));
		register(new Color(0x3F4EBE), oceanCoast,
				new TerrainBiomeData(WitcherBiomes.COAST, MapData.SurfaceRules.coast, MapData.Layers.stone));


		// The lists hold biome keys rather than MapImageBiome instances, so membership is tested
		// by key. Order inside each list follows these add calls.
		shoresTypes.add(WitcherBiomes.BEACH);
		shoresTypes.add(WitcherBiomes.CLIFFS);
		shoresTypes.add(WitcherBiomes.SKELLIGE_BEACH);

		riverTypes.add(WitcherBiomes.RIVER);

		pondTypes.add(WitcherBiomes.LAKE);
		pondTypes.add(WitcherBiomes.POND);

		oceanTypes.add(WitcherBiomes.OCEAN);
		oceanTypes.add(WitcherBiomes.COAST);

		velenSwampsTypes.add(WitcherBiomes.VELEN_SWAMP);
		velenSwampsTypes.add(WitcherBiomes.VELEN_SWAMP_SURROUND);

		// This must come after the four source lists are filled, because addAll copies their
		// current contents and later additions to them would not reach waterTypes.
		waterTypes.addAll(riverTypes);
		waterTypes.addAll(oceanTypes);
		waterTypes.addAll(pondTypes);
		waterTypes.addAll(velenSwampsTypes);
	}

	/**
	 * Does a linear scan over all entries, matching on the full ResourceLocation, both namespace
	 * and path. It throws NoSuchElementException for a biome that was never registered here.
	 */
	public static TerrainBiomeData getTerrainBiomeData(ResourceLocation biome) {
		return mapBiomeEntries.values().stream().map(b -> b.terrainBiomeData).filter(b -> b.getBiomeRegistryKey().location().equals(biome)).findFirst().orElseThrow();
	}

	/**
	 * First matches the holder against every entry's key with Holder.is, defaulting to
	 * fallbackBiome.
	 */
	public static MapImageBiome getFromWorldBiome(Holder<Biome> biomeHolder, int biomePosX, int biomePosZ) {
		MapImageBiome result = mapBiomeEntries.values().stream().map(b -> b.mapImageBiome).filter(b -> biomeHolder.is(b.getBiomeKey())).findFirst().orElse(fallbackBiome);
		// prefer the map's own entry at this position when it resolves to the same biome
		MapImageBiome mapBiome = MapManager.getBiomeAt(biomePosX, biomePosZ);
		// Compares with ResourceKey equality. When the map position holds a different biome than
		// the holder, the holder's match wins; for example, an OCEAN holder at a RIVER pixel
		// returns an OCEAN entry.
		if (mapBiome.getBiomeKey().equals(result.getBiomeKey())) return mapBiome;
		return (result);
	}

	/**
	 * Uses the same holder match as getFromWorldBiome but without the map-position preference, so
	 * for OCEAN either of its two instances may come back.
	 */
	public static MapImageBiome getFromHolderBiome(Holder<Biome> biomeHolder) {
		MapImageBiome result = mapBiomeEntries.values().stream().map(b -> b.mapImageBiome).filter(b -> biomeHolder.is(b.getBiomeKey())).findFirst().orElse(fallbackBiome);
		return (result);
	}

	/**
	 * Compares locations only, so a key from another registry that has the same location still
	 * matches.
	 */
	public static MapImageBiome getFromResourceKeyBiome(ResourceKey<Biome> biomeHolder) {
		MapImageBiome result = mapBiomeEntries.values().stream().map(b -> b.mapImageBiome).filter(b -> biomeHolder.location().equals(b.getBiomeKey().location())).findFirst().orElse(fallbackBiome);
		return (result);
	}

	/**
	 * One registered row: the image color, the shaping data used by the height lookups, and the
	 * block data returned by getTerrainBiomeData.
	 */
	public record MapBiomeEntry(Color colorInMap, MapImageBiome mapImageBiome, TerrainBiomeData terrainBiomeData) {
	}
}

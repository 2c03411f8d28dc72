package com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Manages access to pre-generated structure data with a size-bounded cache.
 * Uses a registry for fast lookups and a cache for memory management.
 */
public class PregenDataManager {

	private static final Map<BlockPos, StructureTemplate.StructureBlockInfo> pregeneratedBlocks = new ConcurrentHashMap<>();
	private static boolean isLoaded = false;

	private record StructureMetadata(String name, Path filePath, ChunkPos originChunk) {
	}

	/**
	 * A plain ArrayList: the lookup methods remove entries from it while iterating.
	 */
	private static final List<StructureMetadata> structureRegistry = new ArrayList<>();

	// Ignores structures whose origin is more than 100 chunks away
	private static final int LOAD_RADIUS_CHUNKS = 100;

	// The caching system in memory
	private static final LoadingCache<String, PreGeneratedStructureData> structureCache = CacheBuilder.newBuilder()
			.maximumSize(10) // Maximum size of the cache in memory
			.expireAfterAccess(5, TimeUnit.MINUTES) // Removes from the cache after 5 minutes of being unused.
			.removalListener(notification -> {
				System.out.println("Structure downloaded from cache: " + notification.getKey());
			}).build(new CacheLoader<>() {
				@Override
				@NotNull
				public PreGeneratedStructureData load(@NotNull String structureName) throws IOException {
					System.out.println("Loading structure to cache: " + structureName);
					// Finds the file path in the registry
					Path path = structureRegistry.stream().filter(meta -> meta.name().equals(structureName))
							.findFirst().orElseThrow(() -> new IOException("No metadata found for " + structureName))
							.filePath();
					return PreGeneratedStructureData.load(path);
				}
			});

	public static void initialize(Path dataDirectory) {
		// A non-empty registry skips the scan, including on a later server start in the same
		// process. A scan that found nothing runs again on the next call.
		if (!structureRegistry.isEmpty())
			return; // Already loaded

		System.out.println("Initializing structure manager and scanning metadata...");

		// All structures known to the tracker
		List<WitcherDimensionStructureTracker.StructureData> trackedStructures = WitcherDimensionStructureTracker.structureData;

		// Scans the file directory to get the file paths.
		try (Stream<Path> paths = Files.walk(dataDirectory)) {
			paths.filter(path -> path.toString().endsWith(".nbt")).forEach(path -> {
				String fileName = path.getFileName().toString();
				// The name is the file name up to its last dot, e.g. "tower.nbt" gives "tower".
				// Files with no tracked structure of that name are ignored.
				String structureName = fileName.substring(0, fileName.lastIndexOf('.'));

				// Finds the tracked structure corresponding to the file
				trackedStructures.stream().filter(s -> s.name().equals(structureName)).findFirst()
						.ifPresent(structureInfo -> {
							// Converts the 2D position from metadata to a 3D BlockPos and gets a ChunkPos
							BlockPos origin = new BlockPos(structureInfo.position().x, 0, structureInfo.position().y);

							structureRegistry.add(new StructureMetadata(structureName, path, new ChunkPos(origin)));
							System.out.println("Registered structure '" + structureName + "' in " + origin);
						});
			});
		} catch (IOException e) {
			// On a scan failure the registry keeps whatever was added before it.
			e.printStackTrace();
		}
		System.out.println("Metadata record complete. " + structureRegistry.size() + " structures found.");
	}

	// Method to search for blocks
	public static Optional<StructureTemplate.StructureBlockInfo> getBlockInfo(BlockPos pos) {
		if (structureRegistry.isEmpty())
			return Optional.empty();

		ChunkPos currentChunkPos = new ChunkPos(pos);

		// Go through the registry to find which structures are nearby.
		for (Iterator<StructureMetadata> iterator = structureRegistry.iterator(); iterator.hasNext();) {
			StructureMetadata meta = iterator.next();
			// Chessboard distance is max(|dx|, |dz|) in chunks, so the origin must lie within 100
			// chunks (1600 blocks) on both axes. Blocks farther from their structure's origin are
			// never found.
			if (meta.originChunk().getChessboardDistance(currentChunkPos) <= LOAD_RADIUS_CHUNKS) {
				try {
					// If it is nearby, loads from cache (or disk if necessary)
					PreGeneratedStructureData data = structureCache.get(meta.name());
					Optional<StructureTemplate.StructureBlockInfo> blockInfo = data.getBlock(pos);
					if (blockInfo.isPresent()) {
						return blockInfo; // Found!
					}
				} catch (ExecutionException e) {
					System.err.println("Error loading cache structure: " + meta.name());
					e.printStackTrace();
					// A structure that fails to load is removed for the rest of the run, so later
					// lookups skip it.
					iterator.remove();
				}
			}
		}
		return Optional.empty(); // Not found in any nearby structure.
	}

	public static Optional<PreGeneratedStructureData.StructureEntityInfo> getEntityInfo(BlockPos pos) {
		if (structureRegistry.isEmpty())
			return Optional.empty();

		ChunkPos currentChunkPos = new ChunkPos(pos);

		for (Iterator<StructureMetadata> iterator = structureRegistry.iterator(); iterator.hasNext();) {
			StructureMetadata meta = iterator.next();
			if (meta.originChunk().getChessboardDistance(currentChunkPos) <= LOAD_RADIUS_CHUNKS) {
				try {
					PreGeneratedStructureData data = structureCache.get(meta.name());
					Optional<PreGeneratedStructureData.StructureEntityInfo> entityInfo = data.getEntity(pos);
					if (entityInfo.isPresent()) {
						return entityInfo;
					}
				} catch (ExecutionException e) {
					System.err.println("Error loading cache structure: " + meta.name());
					e.printStackTrace();
					iterator.remove();
				}
			}
		}
		return Optional.empty();
	}

	/**
	 * EVENT HANDLERS: pregenerates all structures on server start and registers
	 * their files.
	 */
	@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
	public static class ManagerEvents {
		@SubscribeEvent
		public static void onServerStarting(ServerStartingEvent event) {
			Path output = Paths.get(MapLoader.DATA_FOLDER, "generated_structures");
			// Pregeneration must finish before initialize so the .nbt files exist when the
			// directory is scanned.
			StructurePregenerator.pregenerateAllStructures(event.getServer().getLevel(PayloadHandler.witcherDimension),
					output);
			initialize(output);
		}
	}
}

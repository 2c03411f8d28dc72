/*
 * Reshapes terrain inside one chunk around jigsaw structure pieces whose structure declares a
 * terrain adaptation. sculptChunk collects those pieces and sorts them by adaptation and depth,
 * then runs four passes in a fixed order: surface beards blend the ground toward each piece's
 * platform height, underground beards get a noise-shaped cavity and then a tapered foundation
 * below them, and BURY or ENCAPSULATE pieces have air and liquid filled by a summed density field.
 * Every fill block is chosen by getNearbyTerrainBlock, which samples the surrounding terrain
 * through the region.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;

public class TerrainSculptor {

	/**
	 * One entry per pool piece: its bounding box, the adaptation of the structure that owns it,
	 * and the piece's ground level delta, which is added to minY to get the platform or floor
	 * height.
	 */
	private record StructureInfo(BoundingBox box, TerrainAdjustment adjustment, int groundLevelDelta) {}

	/**
	 * Entry point for one chunk; returns early when no adapted piece lies within 16 blocks, so
	 * chunks away from structures cost only the lookup.
	 */
	public static void sculptChunk(ChunkAccess chunk, StructureManager structureManager, WorldGenRegion level) {
		List<StructureInfo> allStructures = getStructuresInChunk(structureManager, chunk.getPos());
		if (allStructures.isEmpty()) {
			return;
		}

		List<StructureInfo> surfaceBeards = new ArrayList<>();
		List<StructureInfo> undergroundBeards = new ArrayList<>();
		List<StructureInfo> sculptStructures = new ArrayList<>();

		for (StructureInfo info : allStructures) {
			if (info.adjustment() == TerrainAdjustment.BEARD_THIN || info.adjustment() == TerrainAdjustment.BEARD_BOX) {
				// The center is clamped into this chunk's 0..15 columns, so a piece centered 20
				// blocks past the chunk's min X samples local column 15.
				int surfaceY = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, Mth.clamp(info.box.getCenter().getX() - chunk.getPos().getMinBlockX(), 0, 15), Mth.clamp(info.box.getCenter().getZ() - chunk.getPos().getMinBlockZ(), 0, 15));
				// A beard whose top sits more than 8 blocks below the surface at its center (or at
				// this chunk's column nearest to it, when the center lies outside) counts as
				// underground; it gets carved space and a foundation instead of a surface platform.
				if (info.box.maxY() < surfaceY - 8) undergroundBeards.add(info);
				else surfaceBeards.add(info);
			} else if (info.adjustment() == TerrainAdjustment.BURY || info.adjustment() == TerrainAdjustment.ENCAPSULATE) {
				// Any other adaptation value is dropped and no pass sees it.
				sculptStructures.add(info);
			}
		}

		terraformBeardPlatforms(chunk, level, surfaceBeards);
		carveSpaceWithNoise(chunk, level, undergroundBeards);
		fillUndergroundFoundations(chunk, level, undergroundBeards);
		sculptVolume(chunk, level, sculptStructures);
	}

	/**
	 * Fills or clears each column toward one platform height. Only the strongest beard sets a
	 * column's height, so overlapping influences are never added together.
	 */
	private static void terraformBeardPlatforms(ChunkAccess chunk, WorldGenRegion level, List<StructureInfo> beardStructures) {
		if (beardStructures.isEmpty()) return;
		ChunkPos chunkPos = chunk.getPos();
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int worldX = chunkPos.getMinBlockX() + x;
				int worldZ = chunkPos.getMinBlockZ() + z;

				double strongestInfluence = 0;
				StructureInfo dominantStructure = null;
				int originalSurfaceY = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);

				for (StructureInfo info : beardStructures) {
					BoundingBox box = info.box;
					BlockPos boxCenter = box.getCenter();
					// The box's half span plus 12 for BEARD_BOX or 8 for BEARD_THIN gives the
					// reach of its influence; a 20-wide thin beard reaches 18 blocks from its
					// center.
					float radiusX = (box.getXSpan() / 2.0f) + (info.adjustment == TerrainAdjustment.BEARD_BOX ? 12 : 8);
					float radiusZ = (box.getZSpan() / 2.0f) + (info.adjustment == TerrainAdjustment.BEARD_BOX ? 12 : 8);

					if (radiusX <= 0 || radiusZ <= 0) continue;

					double normX = (worldX - boxCenter.getX()) / radiusX;
					double normZ = (worldZ - boxCenter.getZ()) / radiusZ;
					double ellipticalDist = Math.sqrt(normX * normX + normZ * normZ);

					if (ellipticalDist < 1.0) {
						// A cosine falloff runs from 1 at the center to 0 at the ellipse edge; at
						// half the radius it is about 0.707.
						double influence = Mth.cos((float) (ellipticalDist * Math.PI * 0.5));
						if (influence > strongestInfluence) {
							strongestInfluence = influence;
							dominantStructure = info;
						}
					}
				}

				if (strongestInfluence > 0 && dominantStructure != null) {
					int platformY = dominantStructure.box.minY() + dominantStructure.groundLevelDelta;
					// For example, with an original surface of 70, a platform of 64 and influence
					// 0.707, the lerp gives 65.76, which the cast truncates to 65.
					int finalY = (int) Mth.lerp(strongestInfluence, originalSurfaceY, platformY);
					// The fill block is sampled once per column at the original surface, so the
					// whole column uses the same material.
					BlockState fillBlock = getNearbyTerrainBlock(new BlockPos(worldX, originalSurfaceY, worldZ), level, chunk);

					// Edits stay within a vertical band of half the box height plus 8 around the
					// box center, clamped to build limits; a 10-tall box centered at 64 touches Y
					// 51 through 76.
					float verticalMargin = (dominantStructure.box.getYSpan() / 2.0f) + 8;
					int startY = Math.max(level.getMinBuildHeight(), (int) (dominantStructure.box.getCenter().getY() - verticalMargin));
					int endY = Math.min(level.getMaxBuildHeight(), (int) (dominantStructure.box.getCenter().getY() + verticalMargin));

					for (int y = startY; y < endY; y++) {
						mutablePos.set(x, y, z);
						BlockState currentState = chunk.getBlockState(mutablePos);
						// Above the target height any non-air block is cleared. At or below it
						// only air and liquid are replaced, so existing solid ground is kept.
						if (y > finalY) { if (!currentState.isAir()) chunk.setBlockState(mutablePos, Blocks.AIR.defaultBlockState(), false); }
						else if (currentState.isAir() || currentState.liquid()) chunk.setBlockState(mutablePos, fillBlock, false);
					}
				}
			}
		}
	}

	/**
	 * Hollows out a noisy ellipsoid around each underground beard. Every block in the chunk's full
	 * height is tested against every beard in the list.
	 */
	private static void carveSpaceWithNoise(ChunkAccess chunk, WorldGenRegion level, List<StructureInfo> beardStructures) {
		if (beardStructures.isEmpty()) return;
		ChunkPos chunkPos = chunk.getPos(); BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
					mutablePos.set(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
					double combinedCarveStrength = 0;
					for (StructureInfo info : beardStructures) {
						// Only blocks above the piece's floor (minY + delta - 1) can be carved, so
						// the floor the piece stands on stays solid.
						int floorY = info.box.minY() + info.groundLevelDelta - 1;
						if (mutablePos.getY() > floorY) {
							BlockPos center = info.box.getCenter();
							// The margin is 16 for BEARD_BOX and 10 otherwise, added to each half
							// span to size the ellipsoid.
							float margin = (info.adjustment == TerrainAdjustment.BEARD_BOX) ? 16.0f : 10.0f;
							float radiusX = (info.box.getXSpan() / 2.0f) + margin;
							float radiusY = (info.box.getYSpan() / 2.0f) + margin;
							float radiusZ = (info.box.getZSpan() / 2.0f) + margin;
							if (radiusX <= 0 || radiusY <= 0 || radiusZ <= 0) continue;
							double normX = (mutablePos.getX() - center.getX()) / radiusX; double normY = (mutablePos.getY() - center.getY()) / radiusY; double normZ = (mutablePos.getZ() - center.getZ()) / radiusZ;
							double ellipticalDist = Math.sqrt(normX * normX + normY * normY + normZ * normZ);
							if (ellipticalDist < 1.0) {
								double shapeFactor = Mth.cos((float) (ellipticalDist * Math.PI * 0.5));
								// Coordinates are scaled by 0.05, so one noise unit spans 20
								// blocks. The fourth argument is the sum of the center's X and Z.
								double noiseScale = 0.05; double noiseValue = CaveSimplexNoise.noise(mutablePos.getX() * noiseScale, mutablePos.getY() * noiseScale, mutablePos.getZ() * noiseScale, center.getX() + center.getZ());
								double carveThreshold = 0.4;
								// The threshold drops as the shape factor rises. At the center it
								// is 0.4 - 1 = -0.6, so most noise values carve; near the edge it
								// approaches 0.4, so carving thins out into a ragged boundary.
								if (noiseValue > carveThreshold - shapeFactor) combinedCarveStrength += shapeFactor;
							}
						}
					}
					// The summed strength must exceed 0.1. A single beard whose shape factor is
					// below 0.1 (elliptical distance above about 0.936) never carves on its own,
					// but overlapping beards can.
					if (combinedCarveStrength > 0.1) chunk.setBlockState(mutablePos.set(x, y, z), Blocks.AIR.defaultBlockState(), false);
				}
			}
		}
	}

	/**
	 * Builds a stepped, shrinking slab of terrain under each underground beard, starting one block
	 * below the box and working downward.
	 */
	private static void fillUndergroundFoundations(ChunkAccess chunk, WorldGenRegion level, List<StructureInfo> undergroundBeards) {
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		for (StructureInfo info : undergroundBeards) {
			BoundingBox box = info.box(); TerrainAdjustment adjustment = info.adjustment; int groundLevelDelta = info.groundLevelDelta();
			int cornerRadiusBase = 4; int totalDepth; double taperRate;
			// BEARD_BOX goes 4 layers deeper than the ground level delta. If the delta is zero or
			// negative for BEARD_THIN, the loop runs no layers.
			if (adjustment == TerrainAdjustment.BEARD_BOX) { totalDepth = groundLevelDelta + 4; taperRate = 1.0; } else { totalDepth = groundLevelDelta; taperRate = 1.0; }
			for (int yOffset = 0; yOffset < totalDepth; yOffset++) {
				// Each layer down shrinks one block on every side; for a box spanning X 0..9, the
				// layer at offset 3 spans 3..6.
				int currentY = box.minY() - 1 - yOffset; int shrinkage = (int) (yOffset * taperRate);
				int minX = box.minX() + shrinkage; int maxX = box.maxX() - shrinkage; int minZ = box.minZ() + shrinkage; int maxZ = box.maxZ() - shrinkage;
				// Once the footprint has collapsed, every deeper layer would be empty too, so the
				// loop stops.
				if (minX > maxX || minZ > maxZ) break;
				float halfWidth = (maxX - minX) / 2.0f; float halfHeight = (maxZ - minZ) / 2.0f; float centerX = minX + halfWidth; float centerZ = minZ + halfHeight;
				// The corner radius is 4 unless half the layer's width or depth is smaller.
				int cornerRadius = (int) Math.min(cornerRadiusBase, Math.min(halfWidth, halfHeight));
				for (int x = minX; x <= maxX; x++) {
					for (int z = minZ; z <= maxZ; z++) {
						// This is a rounded-rectangle test: dx and dz measure how far the point
						// lies past the inner rectangle inset by the corner radius, and only
						// points within that radius of it are filled.
						float dx = Math.abs(x - centerX) - (halfWidth - cornerRadius); float dz = Math.abs(z - centerZ) - (halfHeight - cornerRadius);
						float qx = Math.max(0.0F, dx); float qz = Math.max(0.0F, dz);
						if ((qx * qx + qz * qz) <= (cornerRadius * cornerRadius)) {
							// The loops cover the whole box footprint, but only blocks inside this
							// chunk are written.
							if (x < chunk.getPos().getMinBlockX() || x > chunk.getPos().getMaxBlockX() || z < chunk.getPos().getMinBlockZ() || z > chunk.getPos().getMaxBlockZ()) continue;
							mutablePos.set(x, currentY, z);
							chunk.setBlockState(mutablePos, getNearbyTerrainBlock(mutablePos, level, chunk), false);
						}
					}
				}
			}
		}
	}

	private static void erodeChunkEdges(ChunkAccess chunk) {
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(); BlockPos.MutableBlockPos neighborPos = new BlockPos.MutableBlockPos(); List<BlockPos> toRemove = new ArrayList<>();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = chunk.getMinBuildHeight(); y < chunk.getMaxBuildHeight(); y++) {
					mutablePos.set(x, y, z); if (chunk.getBlockState(mutablePos).isAir()) continue; int airNeighbors = 0;
					if (chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 0, 1, 0)).isAir()) airNeighbors++; if (chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 0, -1, 0)).isAir()) airNeighbors++;
					if (chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 1, 0, 0)).isAir()) airNeighbors++; if (chunk.getBlockState(neighborPos.setWithOffset(mutablePos, -1, 0, 0)).isAir()) airNeighbors++;
					if (chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 0, 0, 1)).isAir()) airNeighbors++; if (chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 0, 0, -1)).isAir()) airNeighbors++;
					boolean isFloating = chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 0, 1, 0)).isAir() && chunk.getBlockState(neighborPos.setWithOffset(mutablePos, 0, -1, 0)).isAir();
					if (airNeighbors >= 5 || (isFloating && airNeighbors >= 3)) toRemove.add(mutablePos.immutable());
				}
			}
		}
		for (BlockPos pos : toRemove) chunk.setBlockState(pos, Blocks.AIR.defaultBlockState(), false);
	}

	private static void naturalizeCeilings(ChunkAccess chunk, WorldGenLevel level) {
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(); BlockPos.MutableBlockPos blockBelowPos = new BlockPos.MutableBlockPos();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int originalSurfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, chunk.getPos().getMinBlockX() + x, chunk.getPos().getMinBlockZ() + z);
				for (int y = level.getMinBuildHeight(); y < originalSurfaceY; y++) {
					mutablePos.set(x, y, z); if (!chunk.getBlockState(mutablePos).isAir()) continue;
					blockBelowPos.setWithOffset(mutablePos, 0, -1, 0); BlockState blockBelow = chunk.getBlockState(blockBelowPos);
					if (blockBelow.isAir()) continue; BlockState ceilingBlock = chunk.getBlockState(mutablePos);
					y = mutablePos.getY(); int depth = originalSurfaceY - y;
					if (depth < 6) { if (ceilingBlock.is(Blocks.STONE)) chunk.setBlockState(mutablePos, Blocks.DIRT.defaultBlockState(), false); }
					else { if (ceilingBlock.is(Blocks.STONE)) { double noise = level.getRandom().nextDouble();
						if (noise < 0.1) { chunk.setBlockState(mutablePos, Blocks.DRIPSTONE_BLOCK.defaultBlockState(), false); if (level.getRandom().nextBoolean()) chunk.setBlockState(mutablePos.move(0, -1, 0), Blocks.POINTED_DRIPSTONE.defaultBlockState(), false); }
						else if (noise < 0.3) chunk.setBlockState(mutablePos, Blocks.COBBLESTONE.defaultBlockState(), false); } }
				}
			}
		}
	}

	/**
	 * Fills air and liquid wherever the density summed over all BURY and ENCAPSULATE pieces
	 * exceeds 0.5. Because densities add up, neighbouring pieces can fill the gap between them.
	 */
	private static void sculptVolume(ChunkAccess chunk, WorldGenRegion level, List<StructureInfo> sculptStructures) {
		if (sculptStructures.isEmpty()) return; BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(); ChunkPos chunkPos = chunk.getPos();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
					mutablePos.set(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
					double density = 0.0;
					for (StructureInfo info : sculptStructures) density += calculate3DDensity(mutablePos, info);
					if (density > 0.5 && (chunk.getBlockState(mutablePos).isAir() || chunk.getBlockState(mutablePos).liquid())) chunk.setBlockState(mutablePos, getNearbyTerrainBlock(mutablePos, level, chunk), false);
				}
			}
		}
	}

	private static double calculate3DDensity(BlockPos worldPos, StructureInfo info) {
		BoundingBox box = info.box;
		switch (info.adjustment) {
			case ENCAPSULATE:
				// The radius is 0.7 of the largest span plus 8; a box with a largest span of 20
				// gives 22, so density passes 0.5 within 11 blocks of the center.
				float radius = Math.max(box.getXSpan(), Math.max(box.getYSpan(), box.getZSpan())) * 0.7f + 8;
				double dist = Math.sqrt(box.getCenter().distSqr(worldPos));
				// Distance is measured in 3D from the box center, so the filled shape is a sphere.
				return Mth.clampedMap(dist, 0, radius, 1.0, 0.0);
			case BURY:
				// BURY only adds density below three blocks under the box top, leaving the top of
				// the piece exposed.
				if (worldPos.getY() < box.maxY() - 3) {
					double distToCenter = Math.sqrt(box.getCenter().distSqr(worldPos));
					double boxRadius = Math.max(box.getXSpan(), box.getZSpan()) * 0.35;
					double distFromEdge = distToCenter - boxRadius;
					// Density is 0.8 up to the edge radius and falls to 0 at 10 blocks beyond it;
					// it exceeds 0.5 only within 3.75 blocks past the edge.
					return Mth.clampedMap(distFromEdge, 0, 10, 0.8, 0.0);
				}
				break;
			default:
				break;
		}
		return 0.0;
	}

	/**
	 * Finds starts of structures with a non-NONE adaptation and returns one entry per piece near
	 * the chunk.
	 */
	private static List<StructureInfo> getStructuresInChunk(StructureManager structureManager, ChunkPos chunkPos) {
		List<StructureInfo> foundStructures = new ArrayList<>();
		// "Сито" ловит любые структуры с НЕ-NONE адаптацией, включая ENCAPSULATE
		structureManager.startsForStructure(chunkPos, (structure) -> structure.terrainAdaptation() != TerrainAdjustment.NONE).forEach(start -> {
			for (StructurePiece piece : start.getPieces()) {
				// isCloseToChunk with 16 admits pieces within 16 blocks of this chunk. Only
				// pool-element pieces are kept, because the ground level delta comes from them.
				if (piece.isCloseToChunk(chunkPos, 16) && piece instanceof PoolElementStructurePiece poolPiece) {
					foundStructures.add(new StructureInfo(poolPiece.getBoundingBox(), start.getStructure().terrainAdaptation(), poolPiece.getGroundLevelDelta()));
				}
			}
		});
		return foundStructures;
	}

	/**
	 * Picks a fill material. It returns sand or grass near the surface, and otherwise returns
	 * stone or dirt found nearby, falling back to plain stone.
	 */
	private static BlockState getNearbyTerrainBlock(BlockPos pos, WorldGenRegion level, ChunkAccess chunk) {
		int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ());
		// Positions at or above five below the heightmap get sand when the block at the heightmap
		// Y is tagged as sand, and grass otherwise.
		if (pos.getY() >= surfaceY - 5) {
			BlockState surfaceState = level.getBlockState(new BlockPos(pos.getX(), surfaceY, pos.getZ()));
			return surfaceState.is(BlockTags.SAND) ? Blocks.SAND.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState();
		}

		final int SEARCH_RADIUS = 5;
		final int ATTEMPTS = 10;

		for (int i = 0; i < ATTEMPTS; i++) {
			// X and Z offsets span -5..5, while dy spans only -5..-1, so probes always look below
			// the position.
			int dx = level.getRandom().nextInt(SEARCH_RADIUS * 2 + 1) - SEARCH_RADIUS;
			int dy = level.getRandom().nextInt(SEARCH_RADIUS) - SEARCH_RADIUS;
			int dz = level.getRandom().nextInt(SEARCH_RADIUS * 2 + 1) - SEARCH_RADIUS;
			BlockPos checkPos = pos.offset(dx, dy, dz);

			// Probes outside the region's writable chunks are skipped, so a probe sequence that
			// misses every time falls through to stone.
			if (ensureCanWrite(level, chunk, checkPos)) {
				BlockState state = level.getBlockState(checkPos);
				if (state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(BlockTags.DIRT)) {
					return state;
				}
			}
		}
		return Blocks.STONE.defaultBlockState();
	}

	/**
	 * Converts the block position to chunk coordinates and rejects it when either axis is farther
	 * from the region's center chunk than the current generation step's block-state write radius.
	 */
	private static boolean ensureCanWrite(WorldGenRegion level, ChunkAccess chunk, BlockPos pos) {
		int sectionX = SectionPos.blockToSectionCoord(pos.getX());
		int sectionZ = SectionPos.blockToSectionCoord(pos.getZ());
		ChunkPos regionCenter = level.getCenter();
		int distX = Math.abs(regionCenter.x - sectionX);
		int distZ = Math.abs(regionCenter.z - sectionZ);
		if (distX > level.generatingStep.blockStateWriteRadius() || distZ > level.generatingStep.blockStateWriteRadius()) {
			return false;
		} else if (chunk.isUpgrading()) {
			LevelHeightAccessor heightAccessor = chunk.getHeightAccessorForGeneration();
			return pos.getY() >= heightAccessor.getMinBuildHeight() && pos.getY() < heightAccessor.getMaxBuildHeight();
		} else {
			return true;
		}
	}
}

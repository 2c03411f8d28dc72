/*
 * Grows up to four winding root trails in caves. Each trail starts from a solid block near the
 * origin that touches an empty cell and heads into that cell. It then walks up to 40 steps,
 * placing roots (about 2% of them glowing) into air or overworld stone. Each step picks a new
 * direction biased toward straight ahead and downward. A trail stops when it meets any other block
 * or tunnels through too many consecutive stone blocks. The feature reports success if any trail
 * placed at least one block.
 */
package com.pelvitix.witcherworld.common.worldgen.features.cave;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class SerpentineRootFeature extends Feature<NoneFeatureConfiguration> {

    public SerpentineRootFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();
        final BlockState ROOT_BLOCK = BlockRegistry.ROOTS.get().defaultBlockState();
        final BlockState GLOWING_ROOT_BLOCK = BlockRegistry.GLOWING_ROOTS.get().defaultBlockState();
        final int MAX_LENGTH = 40;
        // Search cube half-size: start candidates lie within ±5 blocks of the origin on each axis.
        final int SEARCH_RADIUS = 5;
        final int NUMBER_OF_ROOTS = 4;
        // Limits one uninterrupted stone run to eight blocks entered; the ninth is refused.
        final int MAX_BURROW_DEPTH = 8; // How deep a root can go into stone walls

        boolean hasPlacedAny = false;

        for (int i = 0; i < NUMBER_OF_ROOTS; i++) {
            BlockPos startPos = findStartingWall(level, origin, random, SEARCH_RADIUS);
            // No wall found after the search's attempts, so this trail is skipped while the others
            // still try.
            if (startPos == null) continue;

            Direction initialDirection = getInitialDirection(level, startPos);
            if (initialDirection == null) continue;

            // The first root goes into the empty cell beside the wall, not into the wall itself.
            BlockPos currentPos = startPos.relative(initialDirection);
            Direction currentDirection = initialDirection;
            boolean isBurrowing = false;
            int burrowCountdown = MAX_BURROW_DEPTH;

            for (int length = 0; length < MAX_LENGTH; length++) {
                BlockState stateAtCurrentPos = level.getBlockState(currentPos);
                // For every step after the first, the lookahead below has already required stone
                // or air. This check mostly guards the first cell.
                boolean canPlaceHere = stateAtCurrentPos.isAir() || stateAtCurrentPos.is(BlockTags.BASE_STONE_OVERWORLD);

                if (!canPlaceHere) break; // Path is blocked

                // Place the root block, occasionally glowing
                setBlock(level, currentPos, random.nextFloat() < 0.02f ? GLOWING_ROOT_BLOCK : ROOT_BLOCK);
                hasPlacedAny = true;

                currentDirection = getNextDirection(currentDirection, random);
                BlockPos nextPos = currentPos.relative(currentDirection);
                BlockState stateAtNextPos = level.getBlockState(nextPos);

                // Logic to allow burrowing into stone
                if (stateAtNextPos.is(BlockTags.BASE_STONE_OVERWORLD)) {
                    if (!isBurrowing) {
                        isBurrowing = true;
                        burrowCountdown = MAX_BURROW_DEPTH;
                    } else {
                        burrowCountdown--;
                        if (burrowCountdown <= 0) {
                            break; // Tunneled too far, stop
                        }
                    }
                } else if (!stateAtNextPos.isAir()) {
                    break; // Hit a block that is neither stone nor air, stop here
                } else {
                    // An air cell ends the run, so the next stone run gets a fresh count of eight.
                    isBurrowing = false; // Next block is air, reset burrowing
                }

                // Advance only after the lookahead allowed it. A break above leaves the last
                // placed block as the trail's end.
                currentPos = nextPos;
            }
        }
        return hasPlacedAny;
    }

    /**
     * Finds a random solid block near the origin that is adjacent to an empty block.
     */
    private BlockPos findStartingWall(WorldGenLevel level, BlockPos origin, RandomSource random, int radius) {
        // Up to 20 random tries. Each offset comes from `nextInt(11) - 5` per axis when the radius
        // is 5, giving -5..5.
        for (int i = 0; i < 20; i++) {
            BlockPos potentialPos = origin.offset(random.nextInt(radius * 2 + 1) - radius, random.nextInt(radius * 2 + 1) - radius, random.nextInt(radius * 2 + 1) - radius);

            // Accepts the first solid block with at least one empty neighbour among all six faces.
            // `null` means every try failed.
            if (level.getBlockState(potentialPos).isSolid()) {
                for (Direction dir : Direction.values()) {
                    if (level.isEmptyBlock(potentialPos.relative(dir))) {
                        return potentialPos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects every face of the start block whose neighbour is empty and picks one uniformly. It
     * returns `null` only if none are empty.
     */
    private Direction getInitialDirection(WorldGenLevel level, BlockPos startPos) {
        List<Direction> validDirections = new ArrayList<>();
        for (Direction dir : Direction.values()) {
            if (level.isEmptyBlock(startPos.relative(dir))) {
                validDirections.add(dir);
            }
        }
        if (validDirections.isEmpty()) return null;
        return validDirections.get(level.getRandom().nextInt(validDirections.size()));
    }

    /**
     * Determines the next direction, favoring continuing straight and moving downwards.
     */
    private Direction getNextDirection(Direction currentDirection, RandomSource random) {
        // Builds a list where each entry is one equally likely outcome. Facing north, it holds N,
        // N, N, DOWN, DOWN, EAST, WEST: straight 3/7, down 2/7, each turn 1/7. Reversing is never
        // listed, and up appears only if the trail already faces up. Facing down gives DOWN 5/9
        // and each horizontal 1/9.
        List<Direction> weightedDirections = new ArrayList<>();
        Random r = new Random();

        // Strong bias to continue straight
        weightedDirections.add(currentDirection);
        weightedDirections.add(currentDirection);
        weightedDirections.add(currentDirection);

        // Bias towards DOWN
        weightedDirections.add(Direction.DOWN);
        weightedDirections.add(Direction.DOWN);

        // Add weighted choices for other movements
        if (currentDirection.getAxis().isHorizontal()) {
            weightedDirections.add(currentDirection.getClockWise());
            weightedDirections.add(currentDirection.getCounterClockWise());
        } else {
            weightedDirections.add(Direction.NORTH);
            weightedDirections.add(Direction.SOUTH);
            weightedDirections.add(Direction.EAST);
            weightedDirections.add(Direction.WEST);
        }

        // Shuffling and taking the first entry picks each list entry with equal chance, so
        // duplicates act as weights.
        Collections.shuffle(weightedDirections, r);
        return weightedDirections.get(0);
    }
}

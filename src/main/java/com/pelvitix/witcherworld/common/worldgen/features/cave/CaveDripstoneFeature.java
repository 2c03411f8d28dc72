package com.pelvitix.witcherworld.common.worldgen.features.cave;

import com.pelvitix.witcherworld.common.blocks.StoneDripstone;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Pointed stone dripstone, grown like vanilla pointed dripstone from a stone ceiling or floor.
 * Where vanilla lays a patch of dripstone blocks around the root, this grows more pointed
 * dripstone on the neighbouring cells of the same ceiling or floor. Deepslate hosts get the
 * deepslate provider, other stone the stone one.
 */
public class CaveDripstoneFeature extends Feature<CaveDripstoneConfiguration> {

    public CaveDripstoneFeature(Codec<CaveDripstoneConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<CaveDripstoneConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();
        CaveDripstoneConfiguration config = context.config();

        // Growth needs base stone directly above or below the origin, otherwise nothing is placed
        // and false is returned.
        Optional<Direction> tipDirection = getTipDirection(level, origin, random);
        if (tipDirection.isEmpty()) {
            return false;
        }
        Direction direction = tipDirection.get();

        // A second block only when the cell past the first one is free as well.
        int height = random.nextFloat() < config.chanceOfTallerDripstone() && isEmptyOrWater(level.getBlockState(origin.relative(direction))) ? 2 : 1;
        grow(level, random, origin, direction, height, config);
        spreadAround(level, random, origin, direction, config);
        return true;
    }

    private static Optional<Direction> getTipDirection(WorldGenLevel level, BlockPos pos, RandomSource random) {
        boolean ceiling = isBase(level.getBlockState(pos.above()));
        boolean floor = isBase(level.getBlockState(pos.below()));
        if (ceiling && floor) {
            // With stone on both sides, hanging and standing are equally likely.
            return Optional.of(random.nextBoolean() ? Direction.DOWN : Direction.UP);
        } else if (ceiling) {
            return Optional.of(Direction.DOWN);
        } else {
            return floor ? Optional.of(Direction.UP) : Optional.empty();
        }
    }

    /**
     * Each horizontal neighbour gets a single dripstone with the directional chance, and from it
     * the spread goes on one and two random steps further with the radius chances.
     */
    private static void spreadAround(WorldGenLevel level, RandomSource random, BlockPos origin, Direction direction, CaveDripstoneConfiguration config) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            // A roll above the chance skips this side and its further spread.
            if (random.nextFloat() > config.chanceOfDirectionalSpread()) {
                continue;
            }
            BlockPos pos = origin.relative(side);
            grow(level, random, pos, direction, 1, config);
            if (random.nextFloat() > config.chanceOfSpreadRadius2()) {
                continue;
            }
            // The random step may lead back to an occupied cell. grow then does nothing there,
            // since the cell is no longer empty.
            BlockPos pos2 = pos.relative(Direction.Plane.HORIZONTAL.getRandomDirection(random));
            grow(level, random, pos2, direction, 1, config);
            if (random.nextFloat() > config.chanceOfSpreadRadius3()) {
                continue;
            }
            BlockPos pos3 = pos2.relative(Direction.Plane.HORIZONTAL.getRandomDirection(random));
            grow(level, random, pos3, direction, 1, config);
        }
    }

    /**
     * Builds a column of height 1 or 2 from the host block behind pos, towards direction, while
     * the cells are air or water.
     */
    private static void grow(WorldGenLevel level, RandomSource random, BlockPos pos, Direction direction, int height, CaveDripstoneConfiguration config) {
        // The host is the block behind pos, which is above for a hanging tip. Every spread cell
        // needs its own stone host, so nothing grows past the edge of a ceiling or floor.
        BlockState host = level.getBlockState(pos.relative(direction.getOpposite()));
        if (!isBase(host)) {
            return;
        }
        // Only the plain deepslate block gets the deepslate provider, and tuff, granite and the
        // other base stones get the stone one.
        boolean deepslate = host.is(Blocks.DEEPSLATE);
        BlockPos.MutableBlockPos cursor = pos.mutable();
        for (int i = 0; i < height; i++) {
            // The column stops at the first occupied cell, so it can end shorter than height, even
            // without a tip.
            if (!isEmptyOrWater(level.getBlockState(cursor))) {
                return;
            }
            // The last block is always the tip, so with height 2 pos gets a frustum and the next
            // cell the tip.
            DripstoneThickness thickness = i == height - 1 ? DripstoneThickness.TIP : DripstoneThickness.FRUSTUM;
            BlockState state = (deepslate ? config.deepslateDripstone() : config.stoneDripstone()).getState(random, cursor)
                    .setValue(StoneDripstone.TIP_DIRECTION, direction)
                    .setValue(StoneDripstone.THICKNESS, thickness)
                    .setValue(StoneDripstone.WATERLOGGED, level.isWaterAt(cursor));
            // Flag 2 sends the change to clients without neighbour updates.
            level.setBlock(cursor, state, 2);
            cursor.move(direction);
        }
    }

    private static boolean isBase(BlockState state) {
        return state.is(BlockTags.BASE_STONE_OVERWORLD);
    }

    private static boolean isEmptyOrWater(BlockState state) {
        return state.isAir() || state.is(Blocks.WATER);
    }
}

/*
 * Places a pair of cones into an open cave spot: place checks the origin, measures floor and
 * ceiling with findSurface, picks one shared radius, and builds one Cone on the ceiling and one on
 * the floor. Both cones share one Wind, or Wind.NONE when either cone is too thin or too sharp, so
 * their blocks shift by the same rule. Each cone must first find a stone base through
 * moveRootIntoStone, which may shrink its radius, and only then does placeBlocks fill it from its
 * root towards the cave. coneHeight gives the profile used both for the base search depth and for
 * each column's length.
 */
package com.pelvitix.witcherworld.common.worldgen.features.cave;

import com.mojang.serialization.Codec;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.phys.Vec3;

/**
 * Large stone columns in caves, shaped like vanilla large dripstone: a cone hangs from the
 * ceiling and one rises from the floor, both leaning with the same wind. They are built of the
 * configured stone, or of the deepslate provider where the cone's root sits in deepslate.
 */
public class LargePillarFeature extends Feature<LargePillarConfiguration> {

    public LargePillarFeature(Codec<LargePillarConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<LargePillarConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        LargePillarConfiguration config = context.config();
        RandomSource random = context.random();
        // The origin itself must be air or water; a solid or lava origin places nothing.
        if (!isEmptyOrWater(level.getBlockState(origin))) {
            return false;
        }

        // Both searches need an unbroken run of air or water from the origin to stone or lava
        // within range, or the feature gives up.
        OptionalInt ceiling = findSurface(level, origin, Direction.UP, config.floorToCeilingSearchRange());
        OptionalInt floor = findSurface(level, origin, Direction.DOWN, config.floorToCeilingSearchRange());
        if (ceiling.isEmpty() || floor.isEmpty()) {
            return false;
        }
        // Height of the open space between floor and ceiling.
        int caveHeight = ceiling.getAsInt() - floor.getAsInt() - 1;
        // Example: a ceiling at y 70 and a floor at y 60 give 9 open blocks; fewer than 4 open
        // blocks places nothing.
        if (caveHeight < 4) {
            return false;
        }

        // The radius bound scales with the cave: a height of 9 and a ratio of 0.5 give (int) 4.5 =
        // 4, then the clamp keeps it within the provider's min and max, so it is never below min.
        int maxRadius = Mth.clamp((int) (caveHeight * config.maxColumnRadiusToCaveHeightRatio()), config.columnRadius().getMinValue(), config.columnRadius().getMaxValue());
        // Uniform pick in min..maxRadius; for example, min 2 and maxRadius 4 draw nextInt(3),
        // giving 2, 3 or 4. Because of the clamp above, the bound passed to nextInt is at least 1.
        int radius = config.columnRadius().getMinValue() + random.nextInt(maxRadius - config.columnRadius().getMinValue() + 1);
        // Roots start in the open block just below the ceiling and just above the floor, and each
        // cone samples its own bluntness and scale.
        Cone fromCeiling = makeCone(origin.atY(ceiling.getAsInt() - 1), false, random, radius, config.stalactiteBluntness(), config.heightScale());
        Cone fromFloor = makeCone(origin.atY(floor.getAsInt() + 1), true, random, radius, config.stalagmiteBluntness(), config.heightScale());

        // The wind is anchored at the origin's y, so its sideways shift grows with distance from
        // that height.
        Wind wind = fromCeiling.isSuitableForWind(config) && fromFloor.isSuitableForWind(config)
                ? new Wind(origin.getY(), random, config.windSpeed())
                : Wind.NONE;

        // Each cone is placed only if it found a stone base; a failed ceiling cone does not stop
        // the floor cone, and true is returned either way.
        if (fromCeiling.moveRootIntoStone(level, wind)) {
            fromCeiling.placeBlocks(level, random, wind, config);
        }
        if (fromFloor.moveRootIntoStone(level, wind)) {
            fromFloor.placeBlocks(level, random, wind, config);
        }
        return true;
    }

    /**
     * The y of the first stone (or lava) block from origin towards direction, within range, if
     * only air or water lies on the way.
     */
    private static OptionalInt findSurface(WorldGenLevel level, BlockPos origin, Direction direction, int range) {
        BlockPos.MutableBlockPos cursor = origin.mutable();
        // The cursor moves before the first check, so the origin is not tested and at most range
        // blocks are read.
        for (int i = 0; i < range; i++) {
            cursor.move(direction);
            BlockState state = level.getBlockState(cursor);
            if (state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(Blocks.LAVA)) {
                return OptionalInt.of(cursor.getY());
            }
            // Any other block, such as a plant or a non-stone solid, ends the search with no
            // surface.
            if (!isEmptyOrWater(state)) {
                return OptionalInt.empty();
            }
        }
        return OptionalInt.empty();
    }

    private static Cone makeCone(BlockPos root, boolean pointingUp, RandomSource random, int radius, FloatProvider bluntness, FloatProvider scale) {
        // Bluntness is sampled before scale from the shared random, so this order is part of what
        // a seed produces.
        return new Cone(root, pointingUp, radius, bluntness.sample(random), scale.sample(random));
    }

    /**
     * Height of the cone at distance fromCenter of its axis, for a cone of the given radius; the
     * bluntness keeps the tip wide.
     */
    private static double coneHeight(double fromCenter, double radius, double scale, double bluntness) {
        // Closer to the axis than the bluntness, the height stays at the value for the bluntness
        // distance, which flattens the tip.
        double distance = Math.max(fromCenter, bluntness);
        double ratio = distance / radius * 0.384;
        // At the rim, fromCenter = radius gives ratio 0.384, where the terms nearly cancel (about
        // 0.209 - 0.528 + 0.319), so the height falls to about zero at the edge. At distance 0 the
        // log term is infinite.
        double shape = 0.75 * Math.pow(ratio, 4.0 / 3.0) - Math.pow(ratio, 2.0 / 3.0) - Math.log(ratio) / 3.0;
        // Negative shapes clamp to 0, and the result is scaled by radius / 0.384; for example,
        // shape 1, scale 1 and radius 4 give about 10.4.
        return Math.max(scale * shape, 0.0) / 0.384 * radius;
    }

    private static boolean isEmptyOrWater(BlockState state) {
        return state.isAir() || state.is(Blocks.WATER);
    }

    private static boolean isEmptyOrWaterOrLava(BlockState state) {
        // Lava counts as open here, so cones fill lava and a lava block breaks a stone circle.
        return isEmptyOrWater(state) || state.is(Blocks.LAVA);
    }

    /**
     * True when pos and a ring of the given radius around it are all solid.
     */
    private static boolean isCircleInStone(WorldGenLevel level, BlockPos pos, int radius) {
        if (isEmptyOrWaterOrLava(level.getBlockState(pos))) {
            return false;
        }
        // The angle step shrinks as the radius grows, which keeps the samples about 6 blocks apart
        // along the arc. For example, radius 3 gives step 2 and samples at angles 0, 2, 4 and 6.
        float step = 6.0F / radius;
        for (float angle = 0.0F; angle < (float) (Math.PI * 2); angle += step) {
            // The offsets are truncated toward zero, so ring samples fall on or inside the true
            // circle.
            BlockPos ring = pos.offset((int) (Mth.cos(angle) * radius), 0, (int) (Mth.sin(angle) * radius));
            if (isEmptyOrWaterOrLava(level.getBlockState(ring))) {
                return false;
            }
        }
        return true;
    }

    private static final class Cone {
        /**
         * moveRootIntoStone updates root and radius, and placeBlocks reads the final values.
         */
        private BlockPos root;
        private final boolean pointingUp;
        private int radius;
        private final double bluntness;
        private final double scale;

        Cone(BlockPos root, boolean pointingUp, int radius, double bluntness, double scale) {
            this.root = root;
            this.pointingUp = pointingUp;
            this.radius = radius;
            this.bluntness = bluntness;
            this.scale = scale;
        }

        private int heightAt(float fromCenter) {
            // Truncates the profile height to whole blocks.
            return (int) coneHeight(fromCenter, this.radius, this.scale, this.bluntness);
        }

        /**
         * Moves the root back into the ceiling or floor until its base circle sits in stone,
         * halving the radius when no such root is found within 10 blocks.
         */
        boolean moveRootIntoStone(WorldGenLevel level, Wind wind) {
            // Once the radius reaches 1 the search fails, so a cone needs a radius of at least 2.
            // For example, radius 5 tries 5, then 2, then stops.
            while (this.radius > 1) {
                BlockPos.MutableBlockPos cursor = this.root.mutable();
                // The search depth is the centre height capped at 10 blocks; it is recomputed
                // after each halving, because the height depends on the radius.
                int steps = Math.min(10, this.heightAt(0.0F));
                for (int i = 0; i < steps; i++) {
                    // Lava on the search path cancels the cone outright, with no smaller radius
                    // tried.
                    if (level.getBlockState(cursor).is(Blocks.LAVA)) {
                        return false;
                    }
                    // The circle is tested at the wind-shifted position, which is where
                    // placeBlocks will put the base.
                    if (isCircleInStone(level, wind.offset(cursor), this.radius)) {
                        this.root = cursor.immutable();
                        return true;
                    }
                    // Steps away from the cave into the surface: up for a ceiling cone, down for a
                    // floor cone.
                    cursor.move(this.pointingUp ? Direction.DOWN : Direction.UP);
                }
                this.radius /= 2;
            }
            return false;
        }

        void placeBlocks(WorldGenLevel level, RandomSource random, Wind wind, LargePillarConfiguration config) {
            // The material is chosen once per cone from the block at its root, so deepslate there
            // switches every block to the deepslate provider.
            BlockState hostBlock = level.getBlockState(this.root);
            boolean deepslate = hostBlock.is(Blocks.DEEPSLATE);
            for (int dx = -this.radius; dx <= this.radius; dx++) {
                for (int dz = -this.radius; dz <= this.radius; dz++) {
                    // Skipping columns outside the circle gives the cone a round footprint.
                    float fromCenter = Mth.sqrt(dx * dx + dz * dz);
                    if (fromCenter > this.radius) {
                        continue;
                    }
                    int height = this.heightAt(fromCenter);
                    if (height <= 0) {
                        continue;
                    }
                    // Some columns are cut a little shorter, to roughen the cone.
                    if (random.nextFloat() < 0.2F) {
                        // Example: a height of 10 times a factor from 0.8 up to (but not
                        // including) 1.0 becomes 8 or 9.
                        height = (int) (height * (0.8F + random.nextFloat() * 0.2F));
                    }
                    BlockPos.MutableBlockPos cursor = this.root.offset(dx, 0, dz).mutable();
                    boolean placed = false;
                    // Floor cones stop below the world-surface heightmap; ceiling cones have no
                    // such cap.
                    int maxY = this.pointingUp ? level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, cursor.getX(), cursor.getZ()) : Integer.MAX_VALUE;
                    for (int i = 0; i < height && cursor.getY() < maxY; i++) {
                        BlockPos pos = wind.offset(cursor);
                        // Only open or lava blocks are replaced, and existing stone in the column
                        // is stepped over.
                        if (isEmptyOrWaterOrLava(level.getBlockState(pos))) {
                            placed = true;
                            // Flag 2 sends the change to clients without notifying neighbours.
                            level.setBlock(pos, (deepslate ? config.deepslate() : config.stone()).getState(random, pos), 2);
                        } else if (placed && level.getBlockState(pos).is(BlockTags.BASE_STONE_OVERWORLD)) {
                            break;
                        }
                        cursor.move(this.pointingUp ? Direction.UP : Direction.DOWN);
                    }
                }
            }
        }

        boolean isSuitableForWind(LargePillarConfiguration config) {
            return this.radius >= config.minRadiusForWind() && this.bluntness >= config.minBluntnessForWind();
        }
    }

    /**
     * Shifts blocks sideways in proportion to their distance from the origin's height, so both
     * cones lean the same way.
     */
    private static final class Wind {
        /**
         * Its null speed makes offset return positions unchanged.
         */
        static final Wind NONE = new Wind();
        private final int originY;
        @Nullable
        private final Vec3 speed;

        Wind(int originY, RandomSource random, FloatProvider magnitude) {
            this.originY = originY;
            float strength = magnitude.sample(random);
            // The angle is drawn from 0 to pi only, so the z part of the direction is never
            // negative.
            float angle = random.nextFloat() * (float) Math.PI;
            this.speed = new Vec3(Mth.cos(angle) * strength, 0.0, Mth.sin(angle) * strength);
        }

        private Wind() {
            this.originY = 0;
            this.speed = null;
        }

        BlockPos offset(BlockPos pos) {
            if (this.speed == null) {
                return pos;
            }
            // Example: speed (0.5, 0, 0) moves a block 4 below originY by x +2 and one 4 above by
            // x -2, so the floor and ceiling cones lean along one slanted line.
            Vec3 shift = this.speed.scale(this.originY - pos.getY());
            // Flooring rounds negative shifts down; for example, -0.5 becomes -1.
            return pos.offset(Mth.floor(shift.x), 0, Mth.floor(shift.z));
        }
    }
}

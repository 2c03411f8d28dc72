package com.pelvitix.witcherworld.common.worldgen.features;

import com.pelvitix.witcherworld.common.blocks.redsculk.RedSculkBlock;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * A patch of red sculk, grown like vanilla's sculk patch: in each round chargeCount cursors start
 * at the origin with amountPerCharge charge each and crawl over the surrounding surfaces for
 * spreadAttempts steps. At each step a cursor turns one block under a vein into red sculk, using
 * one charge; in the first spreadRounds rounds it also covers the faces around it with red sculk
 * vein, in the growthRounds after that it only converts. RiftEntity places it around a rift.
 */
public class RedSculkPatchFeature extends Feature<RedSculkPatchConfiguration> {
    /**
     * Cursors only move to cells strictly closer than this many blocks to the origin.
     */
    private static final int MAX_DISTANCE = 24;

    public RedSculkPatchFeature(Codec<RedSculkPatchConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<RedSculkPatchConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        // The origin must be air or red sculk vein with a full block beside it, otherwise nothing
        // is placed.
        if (!canSpreadFrom(level, origin)) {
            return false;
        }
        RedSculkPatchConfiguration config = context.config();
        RandomSource random = context.random();

        int rounds = config.spreadRounds() + config.growthRounds();
        for (int round = 0; round < rounds; round++) {
            // The cursors are rebuilt at the origin with full charge every round, so later rounds
            // add to earlier ones instead of continuing the old walk.
            List<Cursor> cursors = new ArrayList<>();
            for (int i = 0; i < config.chargeCount(); i++) {
                cursors.add(new Cursor(origin, config.amountPerCharge()));
            }
            // All spread rounds come first and the growth-only rounds follow them.
            boolean spreadVeins = round < config.spreadRounds();
            for (int attempt = 0; attempt < config.spreadAttempts(); attempt++) {
                // Every cursor takes one step per attempt, in list order, and each one sees the
                // blocks the earlier cursors changed.
                for (Cursor cursor : cursors) {
                    cursor.update(level, origin, random, spreadVeins);
                }
            }
        }

        // A few extra spots of red sculk in the floor right around the origin.
        int extra = config.extraRareGrowths().sample(random);
        for (int i = 0; i < extra; i++) {
            // The spot lies in the 5 by 5 area one block below the origin, with x and z offsets
            // from -2 to 2.
            BlockPos floor = origin.offset(random.nextInt(5) - 2, -1, random.nextInt(5) - 2);
            // Only spots with air above them are converted, so each one ends up as exposed floor.
            if (level.getBlockState(floor.above()).isAir() && level.getBlockState(floor).is(BlockTags.SCULK_REPLACEABLE_WORLD_GEN)) {
                placeRedSculk(level, floor);
            }
        }
        return true;
    }

    private static boolean canSpreadFrom(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return (state.isAir() || state.is(BlockRegistry.RED_SCULK_VEIN.get())) && touchesFullBlock(level, pos);
    }

    private static boolean touchesFullBlock(WorldGenLevel level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.relative(direction);
            if (level.getBlockState(neighbour).isCollisionShapeFullBlock(level, neighbour)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Covers every sturdy face around pos, other than red sculk, with red sculk vein.
     */
    private static void placeVeins(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        boolean isVein = state.is(BlockRegistry.RED_SCULK_VEIN.get());
        // Only air or an existing vein is covered, and any other block is left alone.
        if (!state.isAir() && !isVein) {
            return;
        }
        // An existing vein keeps the faces it already has and only gains new ones.
        BlockState vein = isVein ? state : BlockRegistry.RED_SCULK_VEIN.get().defaultBlockState();
        boolean changed = false;
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.relative(direction);
            BlockState neighbourState = level.getBlockState(neighbour);
            // Red sculk itself is not covered again.
            if (!vein.getValue(MultifaceBlock.getFaceProperty(direction)) && !neighbourState.is(BlockRegistry.RED_SCULK.get()) && neighbourState.isFaceSturdy(level, neighbour, direction.getOpposite())) {
                vein = vein.setValue(MultifaceBlock.getFaceProperty(direction), true);
                changed = true;
            }
        }
        // The block is written only when a face was added, which avoids redundant updates.
        if (changed) {
            level.setBlock(pos, vein, 3);
        }
    }

    /**
     * Turns one block that the vein at pos clings to into red sculk and drops that face of the
     * vein; true if a block was turned.
     */
    private static boolean growIntoBlock(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!state.is(BlockRegistry.RED_SCULK_VEIN.get())) {
            return false;
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.relative(direction);
            // The first matching face in Direction.values() order wins (down, up, north, south,
            // west, east), so a floor is converted before a ceiling or wall.
            if (state.getValue(MultifaceBlock.getFaceProperty(direction)) && level.getBlockState(neighbour).is(BlockTags.SCULK_REPLACEABLE_WORLD_GEN)) {
                placeRedSculk(level, neighbour);
                BlockState rest = state.setValue(MultifaceBlock.getFaceProperty(direction), false);
                // A vein with no faces left becomes air instead of a faceless vein.
                level.setBlock(pos, hasAnyFace(rest) ? rest : Blocks.AIR.defaultBlockState(), 3);
                return true;
            }
        }
        return false;
    }

    private static boolean hasAnyFace(BlockState vein) {
        for (Direction direction : Direction.values()) {
            if (vein.getValue(MultifaceBlock.getFaceProperty(direction))) {
                return true;
            }
        }
        return false;
    }

    private static void placeRedSculk(WorldGenLevel level, BlockPos pos) {
        level.setBlock(pos, BlockRegistry.RED_SCULK.get().defaultBlockState(), 3);
        // Charge 0: the pop effect where the charge is spent.
        RedSculkBlock.sendChargeEffects(level, pos, 0);
    }

    private static final class Cursor {
        private BlockPos pos;
        private int charge;

        Cursor(BlockPos pos, int charge) {
            this.pos = pos;
            this.charge = charge;
        }

        void update(WorldGenLevel level, BlockPos origin, RandomSource random, boolean spreadVeins) {
            // A spent cursor stays put for the rest of the round.
            if (this.charge <= 0) {
                return;
            }
            if (spreadVeins) {
                placeVeins(level, this.pos);
            }
            // Charge is only spent on a successful conversion, so placing veins costs nothing.
            if (growIntoBlock(level, this.pos)) {
                this.charge--;
            }
            BlockPos next = this.pickNext(level, origin, random);
            // When no neighbour qualifies, the cursor stays where it is and tries again on the
            // next attempt.
            if (next != null) {
                this.pos = next;
            }
        }

        /**
         * A random neighbouring cell that is open, lies against a full block and stays within
         * MAX_DISTANCE of the origin; null after 6 failed tries.
         */
        @Nullable
        private BlockPos pickNext(WorldGenLevel level, BlockPos origin, RandomSource random) {
            // The directions are drawn with repeats, so a qualifying neighbour can still be
            // missed.
            for (int i = 0; i < 6; i++) {
                BlockPos candidate = this.pos.relative(Direction.getRandom(random));
                BlockState state = level.getBlockState(candidate);
                if (candidate.closerThan(origin, MAX_DISTANCE) && (state.isAir() || state.is(BlockRegistry.RED_SCULK_VEIN.get())) && touchesFullBlock(level, candidate)) {
                    return candidate;
                }
            }
            return null;
        }
    }
}

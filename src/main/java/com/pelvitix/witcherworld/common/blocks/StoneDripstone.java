/*
 * Builds pointed dripstone columns from one block class whose state holds tip direction, thickness
 * and waterlogging. Placement and vertical neighbour updates recompute thickness from the blocks
 * directly ahead of and behind each block. A block that loses its support is broken on a scheduled
 * tick. On a random tick, the top block of a hanging column reads the fluid above its supporting
 * block and rolls against that fluid's chance. It then walks down to the tip and on to a cauldron
 * in range, whose tick it schedules. All vertical searches share findBlockVertical, which stops
 * after ten blocks, at the build limit, or where its travel test fails.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Pointed stone (and, with other properties, deepslate) dripstone. Columns join only blocks of the
 * same kind, like vanilla pointed dripstone. A stalactite under water or lava fills a cauldron
 * below its tip: the random tick schedules the cauldron's tick, and AbstractCauldronBlockMixin
 * finds the tip again with the static helpers here.
 */
public class StoneDripstone extends Block implements SimpleWaterloggedBlock {
    public static final MapCodec<StoneDripstone> CODEC = simpleCodec(StoneDripstone::new);
    public static final DirectionProperty TIP_DIRECTION = BlockStateProperties.VERTICAL_DIRECTION;
    public static final EnumProperty<DripstoneThickness> THICKNESS = BlockStateProperties.DRIPSTONE_THICKNESS;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Passed as maxSteps to findBlockVertical, whose loop starts at 1, so each search looks at
     * most 10 blocks from its start.
     */
    private static final int MAX_SEARCH = 11;
    /**
     * The random roll must fall below the chance of the fluid found: water passes for any roll
     * under 0.17578125, and lava only under 0.05859375, exactly a third as often.
     */
    private static final float WATER_TRANSFER_CHANCE = 0.17578125F;
    private static final float LAVA_TRANSFER_CHANCE = 0.05859375F;
    /**
     * Outline shapes in pixels by thickness, narrowing from BASE (12 wide) through MIDDLE (10) and
     * FRUSTUM (8) to the tips (6); an upward tip sits at the bottom, a downward tip hangs from the
     * top, and TIP_MERGE fills the full height.
     */
    private static final VoxelShape TIP_MERGE_SHAPE = Block.box(5.0D, 0.0D, 5.0D, 11.0D, 16.0D, 11.0D);
    private static final VoxelShape TIP_SHAPE_UP = Block.box(5.0D, 0.0D, 5.0D, 11.0D, 11.0D, 11.0D);
    private static final VoxelShape TIP_SHAPE_DOWN = Block.box(5.0D, 5.0D, 5.0D, 11.0D, 16.0D, 11.0D);
    private static final VoxelShape FRUSTUM_SHAPE = Block.box(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    private static final VoxelShape MIDDLE_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 16.0D, 13.0D);
    private static final VoxelShape BASE_SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    /**
     * The 4 by 4 pixel central column a drop falls through; canDripThrough lets a block pass only
     * if its collision shape stays out of it.
     */
    private static final VoxelShape DRIP_SPACE = Block.box(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D);

    public StoneDripstone(Properties properties) {
        super(properties);
        // The default is a dry tip pointing up; placement normally sets direction and thickness
        // itself.
        this.registerDefaultState(this.stateDefinition.any().setValue(TIP_DIRECTION, Direction.UP).setValue(THICKNESS, DripstoneThickness.TIP).setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TIP_DIRECTION, THICKNESS, WATERLOGGED);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Survival depends only on the block behind the tip, as judged by isValidPlacement.
        return isValidPlacement(this, level, pos, state.getValue(TIP_DIRECTION));
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.getValue(WATERLOGGED)) {
            // A waterlogged block schedules a water tick on every neighbour change, before any
            // other check, so its water keeps flowing.
            level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        // Horizontal neighbours never affect the column, so the state is returned unchanged.
        if (direction != Direction.UP && direction != Direction.DOWN) {
            return state;
        }
        Direction tipDirection = state.getValue(TIP_DIRECTION);
        if (direction == tipDirection.getOpposite() && !this.canSurvive(state, level, pos)) {
            // The block breaks on its scheduled tick, once the support is really gone.
            level.scheduleTick(pos, this, 1);
            return state;
        }
        // A TIP_MERGE block is recomputed with merging on, so a merged pair of tips stays merged
        // through updates.
        boolean merge = state.getValue(THICKNESS) == DripstoneThickness.TIP_MERGE;
        return state.setValue(THICKNESS, calculateThickness(this, level, pos, tipDirection, merge));
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Checked again because support may have returned between scheduling and this tick;
        // passing true to destroyBlock makes the block drop.
        if (!this.canSurvive(state, level, pos)) {
            level.destroyBlock(pos, true);
        }
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // One roll serves both tests. The early check against the larger, water chance skips the
        // column search for rolls no fluid could accept. Only a stalactite start, with no block of
        // the same dripstone directly above, goes on.
        float roll = random.nextFloat();
        if (roll > WATER_TRANSFER_CHANCE || !isStalactiteStart(this, state, level, pos)) {
            return;
        }
        Optional<FluidAbove> above = getFluidAboveStalactite(level, pos, state);
        if (above.isEmpty()) {
            return;
        }
        Fluid fluid = above.get().fluid();
        // Any fluid other than water or lava gets chance 0, which no roll can be below; a roll of
        // 0.1, for example, fills from water but not from lava.
        float chance = fluid == Fluids.WATER ? WATER_TRANSFER_CHANCE : fluid == Fluids.LAVA ? LAVA_TRANSFER_CHANCE : 0.0F;
        if (roll >= chance) {
            return;
        }
        // The tip may be several blocks below the start; null when the column does not end in a
        // plain TIP within range.
        BlockPos tip = findTip(this, state, level, pos);
        if (tip == null) {
            return;
        }
        BlockPos cauldron = findCauldronBelowTip(level, tip);
        if (cauldron != null) {
            // The drop takes longer to reach a cauldron further down, as in vanilla.
            level.levelEvent(1504, tip, 0);
            // The delay is 50 ticks plus the fall height: a tip at y 64 above a cauldron at y 60
            // schedules the cauldron 54 ticks ahead.
            level.scheduleTick(cauldron, level.getBlockState(cauldron).getBlock(), 50 + tip.getY() - cauldron.getY());
        }
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        LevelAccessor level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // Looking down makes the preferred tip point up, a stalagmite; looking up makes it point
        // down, a stalactite.
        Direction wanted = context.getNearestLookingVerticalDirection().getOpposite();
        // If the preferred direction has no support the opposite one is tried; with neither,
        // returning null cancels the placement.
        Direction tipDirection = isValidPlacement(this, level, pos, wanted) ? wanted
                : isValidPlacement(this, level, pos, wanted.getOpposite()) ? wanted.getOpposite() : null;
        if (tipDirection == null) {
            return null;
        }
        // The new block merges with an opposite tip directly ahead unless the player places with
        // secondary use active, usually sneaking.
        DripstoneThickness thickness = calculateThickness(this, level, pos, tipDirection, !context.isSecondaryUseActive());
        return this.defaultBlockState().setValue(TIP_DIRECTION, tipDirection).setValue(THICKNESS, thickness)
                .setValue(WATERLOGGED, level.getFluidState(pos).getType() == Fluids.WATER);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // A waterlogged block reports a non-falling water source; otherwise the default fluid
        // state is used.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = switch (state.getValue(THICKNESS)) {
            case TIP_MERGE -> TIP_MERGE_SHAPE;
            case TIP -> state.getValue(TIP_DIRECTION) == Direction.DOWN ? TIP_SHAPE_DOWN : TIP_SHAPE_UP;
            case FRUSTUM -> FRUSTUM_SHAPE;
            case MIDDLE -> MIDDLE_SHAPE;
            default -> BASE_SHAPE;
        };
        // The shape follows only the horizontal part of the state's offset; any vertical part is
        // dropped.
        Vec3 offset = state.getOffset(level, pos);
        return shape.move(offset.x, 0.0D, offset.z);
    }

    @Override
    public float getMaxHorizontalOffset() {
        // Caps any horizontal offset at 0.125 of a block, 2 pixels, so even the 2-to-14 BASE shape
        // stays inside its block.
        return 0.125F;
    }

    /**
     * The nearest stone dripstone tip that can drip into the cauldron at pos.
     */
    @Nullable
    public static BlockPos findStalactiteTipAboveCauldron(Level level, BlockPos pos) {
        // Searches for the registered STONE_DRIPSTONE block only; callers with another dripstone
        // block use the overload.
        return findStalactiteTipAboveCauldron(level, pos, BlockRegistry.STONE_DRIPSTONE.get());
    }

    /**
     * The nearest tip of the given dripstone block (stone or deepslate) that can drip into the
     * cauldron at pos.
     */
    @Nullable
    public static BlockPos findStalactiteTipAboveCauldron(Level level, BlockPos pos, Block dripstone) {
        // Starting at the cauldron, every block passed on the way up must let a drop through. The
        // search ends at the first downward, non-waterlogged TIP of the given block, so merged or
        // waterlogged tips never count.
        BiPredicate<BlockPos, BlockState> through = (p, s) -> canDripThrough(level, p, s);
        Predicate<BlockState> canDrip = s -> isStalactite(dripstone, s) && s.getValue(THICKNESS) == DripstoneThickness.TIP && !s.getValue(WATERLOGGED);
        return findBlockVertical(level, pos, Direction.UP, through, canDrip, MAX_SEARCH).orElse(null);
    }

    /**
     * The fluid the stalactite with its tip at pos carries down: water or lava, else EMPTY.
     */
    public static Fluid getCauldronFillFluidType(ServerLevel level, BlockPos pos) {
        // The walk starts at the tip and climbs the column to its support; a failed walk, or any
        // fluid other than water or lava, gives EMPTY.
        return getFluidAboveStalactite(level, pos, level.getBlockState(pos))
                .map(FluidAbove::fluid)
                .filter(fluid -> fluid == Fluids.WATER || fluid == Fluids.LAVA)
                .orElse(Fluids.EMPTY);
    }

    /**
     * Pairs the position one block above the column's support with the fluid found there.
     */
    private record FluidAbove(BlockPos pos, Fluid fluid) {
    }

    private static Optional<FluidAbove> getFluidAboveStalactite(Level level, BlockPos pos, BlockState state) {
        Block dripstone = state.getBlock();
        // Only a downward-pointing block of some StoneDripstone instance yields a result; the
        // column is then matched against that same block.
        if (!(dripstone instanceof StoneDripstone) || !isStalactite(dripstone, state)) {
            return Optional.empty();
        }
        // Climbs through downward blocks of this dripstone to the first block that is not this
        // dripstone, the support; an upward block of the same kind ends the walk empty. The fluid
        // is then read one block above the support, as with water resting on the stone a
        // stalactite hangs from.
        BiPredicate<BlockPos, BlockState> column = (p, s) -> isPointing(dripstone, s, Direction.DOWN);
        return findBlockVertical(level, pos, Direction.UP, column, s -> !s.is(dripstone), MAX_SEARCH).map(root -> {
            BlockPos above = root.above();
            return new FluidAbove(above, level.getFluidState(above).getType());
        });
    }

    private static boolean isPointing(Block dripstone, BlockState state, Direction direction) {
        // is() is tested first, since getValue on a state without TIP_DIRECTION throws.
        return state.is(dripstone) && state.getValue(TIP_DIRECTION) == direction;
    }

    private static boolean isStalactite(Block dripstone, BlockState state) {
        return isPointing(dripstone, state, Direction.DOWN);
    }

    private static boolean isStalactiteStart(Block dripstone, BlockState state, LevelReader level, BlockPos pos) {
        // The top of a hanging column: no block of the same dripstone directly above, whatever
        // direction it points.
        return isStalactite(dripstone, state) && !level.getBlockState(pos.above()).is(dripstone);
    }

    /**
     * The support is the block behind the tip. It must offer a sturdy face toward the tip or be
     * the same dripstone pointing the same way, which lets a column grow from its own last block.
     */
    private static boolean isValidPlacement(Block dripstone, LevelReader level, BlockPos pos, Direction direction) {
        BlockPos support = pos.relative(direction.getOpposite());
        BlockState supportState = level.getBlockState(support);
        return supportState.isFaceSturdy(level, support, direction) || isPointing(dripstone, supportState, direction);
    }

    /**
     * Worked for three stalactite blocks under stone: the lowest sees air ahead and becomes TIP,
     * the next sees a TIP ahead and becomes FRUSTUM, and the top sees a FRUSTUM ahead with stone
     * behind and becomes BASE; a fourth block between would see dripstone behind and become
     * MIDDLE.
     */
    private static DripstoneThickness calculateThickness(Block dripstone, LevelReader level, BlockPos pos, Direction direction, boolean merge) {
        Direction opposite = direction.getOpposite();
        BlockState ahead = level.getBlockState(pos.relative(direction));
        // An opposite-pointing block of the same kind directly ahead means two tips meet; they
        // merge when merge is set or when the other tip is already merged.
        if (isPointing(dripstone, ahead, opposite)) {
            return !merge && ahead.getValue(THICKNESS) != DripstoneThickness.TIP_MERGE ? DripstoneThickness.TIP : DripstoneThickness.TIP_MERGE;
        }
        if (!isPointing(dripstone, ahead, direction)) {
            return DripstoneThickness.TIP;
        }
        DripstoneThickness aheadThickness = ahead.getValue(THICKNESS);
        if (aheadThickness == DripstoneThickness.TIP || aheadThickness == DripstoneThickness.TIP_MERGE) {
            return DripstoneThickness.FRUSTUM;
        }
        BlockState behind = level.getBlockState(pos.relative(opposite));
        // MIDDLE when the column continues behind this block, BASE when this block sits on the
        // support.
        return isPointing(dripstone, behind, direction) ? DripstoneThickness.MIDDLE : DripstoneThickness.BASE;
    }

    @Nullable
    private static BlockPos findTip(Block dripstone, BlockState state, LevelAccessor level, BlockPos pos) {
        if (state.getValue(THICKNESS) == DripstoneThickness.TIP) {
            return pos;
        }
        Direction direction = state.getValue(TIP_DIRECTION);
        BiPredicate<BlockPos, BlockState> column = (p, s) -> isPointing(dripstone, s, direction);
        // Walks in the tip direction through blocks pointing the same way to the first plain TIP;
        // a column ending in TIP_MERGE reaches the opposite-pointing partner, fails the travel
        // test, and yields null.
        return findBlockVertical(level, pos, direction, column, s -> s.is(dripstone) && s.getValue(THICKNESS) == DripstoneThickness.TIP, MAX_SEARCH).orElse(null);
    }

    @Nullable
    private static BlockPos findCauldronBelowTip(Level level, BlockPos tip) {
        BiPredicate<BlockPos, BlockState> through = (p, s) -> canDripThrough(level, p, s);
        // Walks down from the tip through blocks a drop can pass and takes the first block of any
        // AbstractCauldronBlock subclass, empty or filled.
        return findBlockVertical(level, tip, Direction.DOWN, through, s -> s.getBlock() instanceof AbstractCauldronBlock, MAX_SEARCH).orElse(null);
    }

    private static boolean canDripThrough(BlockGetter level, BlockPos pos, BlockState state) {
        // Air always passes; solid-rendering blocks and blocks holding any fluid stop the drop,
        // and everything else is judged by its collision against DRIP_SPACE.
        if (state.isAir()) {
            return true;
        }
        if (state.isSolidRender(level, pos) || !state.getFluidState().isEmpty()) {
            return false;
        }
        return !Shapes.joinIsNotEmpty(DRIP_SPACE, state.getCollisionShape(level, pos), BooleanOp.AND);
    }

    private static Optional<BlockPos> findBlockVertical(LevelAccessor level, BlockPos pos, Direction direction, BiPredicate<BlockPos, BlockState> travel, Predicate<BlockState> target, int maxSteps) {
        // A single mutable cursor is moved each step; the result is copied with immutable before
        // it is returned.
        BlockPos.MutableBlockPos cursor = pos.mutable();
        // Covers steps 1 to maxSteps - 1, so 10 blocks with MAX_SEARCH. Each block is tested as a
        // target before the travel test, so the target may be a block travel would reject, such as
        // the cauldron or the support.
        for (int i = 1; i < maxSteps; ++i) {
            cursor.move(direction);
            BlockState state = level.getBlockState(cursor);
            if (target.test(state)) {
                return Optional.of(cursor.immutable());
            }
            // Leaving the build height, or meeting a block the travel test rejects, ends the
            // search with an empty result.
            if (level.isOutsideBuildHeight(cursor.getY()) || !travel.test(cursor, state)) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }
}

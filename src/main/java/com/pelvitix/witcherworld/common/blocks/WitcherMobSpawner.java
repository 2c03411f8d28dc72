/*
 * Spawner block whose state lives in a WitcherMobSpawnerBlockEntity created for each placement.
 * getTicker connects that block entity to the level's tick loop, choosing the client or server
 * tick method by side, and the block renders with its normal model.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.WitcherMobSpawnerBlockEntity;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The mod's mob spawner, working like the vanilla spawner with its own block entity.
 */
public class WitcherMobSpawner extends BaseEntityBlock {
    public static final MapCodec<WitcherMobSpawner> CODEC = simpleCodec(WitcherMobSpawner::new);

    public WitcherMobSpawner(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The block entity carries all spawner state, so each placed spawner keeps its own.
        return new WitcherMobSpawnerBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns a ticker only when the asked type is the registered
        // WITCHER_SPAWNER type and null otherwise; the side check picks clientTick on the client
        // and serverTick on the server.
        return createTickerHelper(type, BlockEntityRegistry.WITCHER_SPAWNER.get(), level.isClientSide ? WitcherMobSpawnerBlockEntity::clientTick : WitcherMobSpawnerBlockEntity::serverTick);
    }
}

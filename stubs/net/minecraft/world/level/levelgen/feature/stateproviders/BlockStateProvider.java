// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {
    /** Providers are written as the one block state they give; only simple providers can be written. */
    public static final Codec<BlockStateProvider> CODEC = BlockState.CODEC.flatXmap(
            state -> DataResult.success(simple(state)),
            provider -> provider instanceof SimpleStateProvider simple
                    ? DataResult.success(simple.getState(null, BlockPos.ZERO))
                    : DataResult.error(() -> "Only simple block state providers can be encoded"));

    public static SimpleStateProvider simple(Block block) {
        return simple(block.defaultBlockState());
    }

    public static SimpleStateProvider simple(BlockState state) {
        return new SimpleStateProvider(state);
    }

    public abstract BlockState getState(RandomSource random, BlockPos pos);
}

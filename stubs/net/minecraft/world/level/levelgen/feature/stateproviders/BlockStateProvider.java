// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {
    /** {"type": "minecraft:simple_state_provider" | "minecraft:weighted_state_provider", ...}. */
    public static final Codec<BlockStateProvider> CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("type",
            provider -> provider instanceof WeightedStateProvider ? "minecraft:weighted_state_provider" : "minecraft:simple_state_provider",
            type -> type.equals("minecraft:weighted_state_provider") ? WeightedStateProvider.CODEC : SimpleStateProvider.CODEC));

    public static SimpleStateProvider simple(Block block) {
        return simple(block.defaultBlockState());
    }

    public static SimpleStateProvider simple(BlockState state) {
        return new SimpleStateProvider(state);
    }

    public abstract BlockState getState(RandomSource random, BlockPos pos);
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.block.state.BlockState;

public record BlockStateConfiguration(BlockState state) implements FeatureConfiguration {
    public static final Codec<BlockStateConfiguration> CODEC = BlockState.CODEC.fieldOf("state").codec().xmap(BlockStateConfiguration::new, BlockStateConfiguration::state);
}

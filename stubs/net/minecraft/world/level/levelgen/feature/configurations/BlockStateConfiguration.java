// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

public record BlockStateConfiguration(BlockState state) implements FeatureConfiguration {
}

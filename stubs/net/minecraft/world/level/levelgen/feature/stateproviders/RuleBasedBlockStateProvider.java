// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public record RuleBasedBlockStateProvider(BlockStateProvider fallback, List<Rule> rules) {
    public static RuleBasedBlockStateProvider simple(Block block) {
        return new RuleBasedBlockStateProvider(BlockStateProvider.simple(block), List.of());
    }

    public BlockState getState(WorldGenLevel level, RandomSource random, BlockPos pos) {
        for (Rule rule : rules) {
            if (rule.ifTrue().test(level, pos)) return rule.then().getState(random, pos);
        }
        return fallback.getState(random, pos);
    }

    public record Rule(BlockPredicate ifTrue, BlockStateProvider then) {
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public record RuleBasedBlockStateProvider(BlockStateProvider fallback, List<Rule> rules) {
    public static final Codec<RuleBasedBlockStateProvider> CODEC = RecordCodecBuilder.create(i -> i.group(
            BlockStateProvider.CODEC.fieldOf("fallback").forGetter(RuleBasedBlockStateProvider::fallback),
            Rule.CODEC.listOf().fieldOf("rules").forGetter(RuleBasedBlockStateProvider::rules)
    ).apply(i, RuleBasedBlockStateProvider::new));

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
        public static final Codec<Rule> CODEC = RecordCodecBuilder.create(i -> i.group(
                BlockPredicate.CODEC.fieldOf("if_true").forGetter(Rule::ifTrue),
                BlockStateProvider.CODEC.fieldOf("then").forGetter(Rule::then)
        ).apply(i, Rule::new));
    }
}

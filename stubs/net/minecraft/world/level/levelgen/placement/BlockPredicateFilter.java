// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.BlockPredicateFilter: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class BlockPredicateFilter extends PlacementModifier {
    static final MapCodec<BlockPredicateFilter> CODEC = BlockPredicate.CODEC.fieldOf("predicate").xmap(BlockPredicateFilter::new, f -> f.predicate);

    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) {
        this.predicate = predicate;
    }

    public static BlockPredicateFilter forPredicate(BlockPredicate predicate) {
        return new BlockPredicateFilter(predicate);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.BLOCK_PREDICATE_FILTER;
    }
}

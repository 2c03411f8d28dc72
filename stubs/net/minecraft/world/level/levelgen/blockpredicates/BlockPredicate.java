// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    BlockPredicate ONLY_IN_AIR_PREDICATE = matchesBlocks(Blocks.AIR);
    BlockPredicate ONLY_IN_AIR_OR_WATER_PREDICATE = matchesBlocks(Blocks.AIR, Blocks.WATER);

    static BlockPredicate matchesBlocks(Vec3i offset, List<Block> blocks) {
        return (level, pos) -> {
            BlockState s = level.getBlockState(pos.offset(offset));
            for (Block b : blocks) if (s.is(b)) return true;
            return false;
        };
    }

    static BlockPredicate matchesBlocks(List<Block> blocks) {
        return matchesBlocks(Vec3i.ZERO, blocks);
    }

    static BlockPredicate matchesBlocks(Block... blocks) {
        return matchesBlocks(Vec3i.ZERO, Arrays.asList(blocks));
    }

    static BlockPredicate matchesFluids(Vec3i offset, Fluid... fluids) {
        List<Fluid> list = Arrays.asList(fluids);
        return (level, pos) -> list.contains(level.getFluidState(pos.offset(offset)).getType());
    }

    static BlockPredicate matchesTag(TagKey<Block> tag) {
        return (level, pos) -> level.getBlockState(pos).is(tag);
    }

    static BlockPredicate solid(Vec3i offset) {
        return (level, pos) -> level.getBlockState(pos.offset(offset)).isSolid();
    }

    static BlockPredicate solid() {
        return solid(Vec3i.ZERO);
    }

    static BlockPredicate wouldSurvive(BlockState state, Vec3i offset) {
        return (level, pos) -> state.canSurvive(level, pos.offset(offset));
    }

    static BlockPredicate not(BlockPredicate predicate) {
        return (level, pos) -> !predicate.test(level, pos);
    }

    static BlockPredicate anyOf(BlockPredicate... predicates) {
        return (level, pos) -> {
            for (BlockPredicate p : predicates) if (p.test(level, pos)) return true;
            return false;
        };
    }
}

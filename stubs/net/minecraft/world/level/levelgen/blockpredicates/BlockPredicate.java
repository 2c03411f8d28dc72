// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

/** A test of the block at a position (plus an offset), written as {"type": "minecraft:...", ...}. */
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    /**
     * Offsets have no bound here. Minecraft's predicate codecs reject an offset beyond 16 on any
     * axis.
     */
    MapCodec<Vec3i> OFFSET = Vec3i.CODEC.optionalFieldOf("offset", Vec3i.ZERO);
    Codec<BlockPredicate> CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("type", BlockPredicate::type, type -> switch (type) {
        case "minecraft:matching_blocks" -> MatchingBlocks.CODEC;
        case "minecraft:matching_fluids" -> MatchingFluids.CODEC;
        case "minecraft:matching_block_tag" -> MatchingBlockTag.CODEC;
        case "minecraft:solid" -> Solid.CODEC;
        case "minecraft:would_survive" -> WouldSurvive.CODEC;
        case "minecraft:not" -> Not.CODEC;
        case "minecraft:any_of" -> AnyOf.CODEC;
        // Any type not listed here decodes as always-true, so "minecraft:all_of" or
        // "minecraft:replaceable" would pass every position. Minecraft decodes those types
        // properly and reports an error for an unknown type.
        default -> True.CODEC;
    }));

    BlockPredicate ONLY_IN_AIR_PREDICATE = matchesBlocks(Blocks.AIR);
    BlockPredicate ONLY_IN_AIR_OR_WATER_PREDICATE = matchesBlocks(Blocks.AIR, Blocks.WATER);

    String type();

    static BlockPredicate matchesBlocks(Vec3i offset, List<Block> blocks) {
        return new MatchingBlocks(offset, List.copyOf(blocks));
    }

    static BlockPredicate matchesBlocks(List<Block> blocks) {
        return matchesBlocks(Vec3i.ZERO, blocks);
    }

    static BlockPredicate matchesBlocks(Block... blocks) {
        return matchesBlocks(Vec3i.ZERO, Arrays.asList(blocks));
    }

    static BlockPredicate matchesFluids(Vec3i offset, Fluid... fluids) {
        return new MatchingFluids(offset, List.of(fluids));
    }

    static BlockPredicate matchesTag(TagKey<Block> tag) {
        return new MatchingBlockTag(Vec3i.ZERO, tag);
    }

    static BlockPredicate solid(Vec3i offset) {
        return new Solid(offset);
    }

    static BlockPredicate solid() {
        return solid(Vec3i.ZERO);
    }

    static BlockPredicate wouldSurvive(BlockState state, Vec3i offset) {
        return new WouldSurvive(offset, state);
    }

    static BlockPredicate not(BlockPredicate predicate) {
        return new Not(predicate);
    }

    static BlockPredicate anyOf(BlockPredicate... predicates) {
        return new AnyOf(List.of(predicates));
    }

    static BlockPredicate alwaysTrue() {
        return True.INSTANCE;
    }

    record MatchingBlocks(Vec3i offset, List<Block> blocks) implements BlockPredicate {
        /**
         * Only a list of block ids is read here. Minecraft's "blocks" field also takes a single id
         * or a #tag.
         */
        static final MapCodec<MatchingBlocks> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(OFFSET.forGetter(MatchingBlocks::offset),
                BuiltInRegistries.BLOCK.byNameCodec().listOf().fieldOf("blocks").forGetter(MatchingBlocks::blocks)).apply(i, MatchingBlocks::new));

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            BlockState state = level.getBlockState(pos.offset(offset));
            return blocks.stream().anyMatch(state::is);
        }

        @Override
        public String type() {
            return "minecraft:matching_blocks";
        }
    }

    record MatchingFluids(Vec3i offset, List<Fluid> fluids) implements BlockPredicate {
        /**
         * Only a list of fluid ids is read here. Minecraft's "fluids" field also takes a single id
         * or a #tag.
         */
        static final MapCodec<MatchingFluids> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(OFFSET.forGetter(MatchingFluids::offset),
                BuiltInRegistries.<Fluid>getOrCreate(Registries.FLUID).byNameCodec().listOf().fieldOf("fluids").forGetter(MatchingFluids::fluids))
                .apply(i, MatchingFluids::new));

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return fluids.contains(level.getFluidState(pos.offset(offset)).getType());
        }

        @Override
        public String type() {
            return "minecraft:matching_fluids";
        }
    }

    record MatchingBlockTag(Vec3i offset, TagKey<Block> tag) implements BlockPredicate {
        static final MapCodec<MatchingBlockTag> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(OFFSET.forGetter(MatchingBlockTag::offset),
                ResourceLocation.CODEC.xmap(id -> TagKey.create(Registries.BLOCK, id), TagKey::location).fieldOf("tag").forGetter(MatchingBlockTag::tag))
                .apply(i, MatchingBlockTag::new));

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return level.getBlockState(pos.offset(offset)).is(tag);
        }

        @Override
        public String type() {
            return "minecraft:matching_block_tag";
        }
    }

    record Solid(Vec3i offset) implements BlockPredicate {
        static final MapCodec<Solid> CODEC = OFFSET.xmap(Solid::new, Solid::offset);

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return level.getBlockState(pos.offset(offset)).isSolid();
        }

        @Override
        public String type() {
            return "minecraft:solid";
        }
    }

    record WouldSurvive(Vec3i offset, BlockState state) implements BlockPredicate {
        static final MapCodec<WouldSurvive> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(OFFSET.forGetter(WouldSurvive::offset),
                BlockState.CODEC.fieldOf("state").forGetter(WouldSurvive::state)).apply(i, WouldSurvive::new));

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return state.canSurvive(level, pos.offset(offset));
        }

        @Override
        public String type() {
            return "minecraft:would_survive";
        }
    }

    record Not(BlockPredicate predicate) implements BlockPredicate {
        static final MapCodec<Not> CODEC = Codec.lazyInitialized(() -> BlockPredicate.CODEC).fieldOf("predicate").xmap(Not::new, Not::predicate);

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return !predicate.test(level, pos);
        }

        @Override
        public String type() {
            return "minecraft:not";
        }
    }

    record AnyOf(List<BlockPredicate> predicates) implements BlockPredicate {
        static final MapCodec<AnyOf> CODEC = Codec.lazyInitialized(() -> BlockPredicate.CODEC).listOf().fieldOf("predicates").xmap(AnyOf::new, AnyOf::predicates);

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return predicates.stream().anyMatch(p -> p.test(level, pos));
        }

        @Override
        public String type() {
            return "minecraft:any_of";
        }
    }

    record True() implements BlockPredicate {
        static final True INSTANCE = new True();
        static final MapCodec<True> CODEC = MapCodec.unit(() -> INSTANCE);

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return true;
        }

        @Override
        public String type() {
            return "minecraft:true";
        }
    }
}

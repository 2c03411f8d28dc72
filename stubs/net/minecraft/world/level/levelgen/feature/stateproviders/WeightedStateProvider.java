// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WeightedStateProvider extends BlockStateProvider {
    private record Entry(BlockState data, int weight) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BlockState.CODEC.fieldOf("data").forGetter(Entry::data),
                Codec.INT.fieldOf("weight").forGetter(Entry::weight)).apply(i, Entry::new));
    }

    static final MapCodec<WeightedStateProvider> CODEC = Entry.CODEC.listOf().fieldOf("distribution").xmap(entries -> {
        SimpleWeightedRandomList.Builder<BlockState> builder = SimpleWeightedRandomList.builder();
        entries.forEach(entry -> builder.add(entry.data(), entry.weight()));
        return new WeightedStateProvider(builder);
    }, provider -> provider.weightedList.unwrap().stream().map(w -> new Entry(w.data(), w.weight().asInt())).toList());

    private final SimpleWeightedRandomList<BlockState> weightedList;

    public WeightedStateProvider(SimpleWeightedRandomList.Builder<BlockState> builder) {
        this(builder.build());
    }

    public WeightedStateProvider(SimpleWeightedRandomList<BlockState> weightedList) {
        this.weightedList = weightedList;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        // An empty list gives air here, while Minecraft throws in getState and its codec rejects a
        // provider with no states.
        return weightedList.getRandomValue(random).orElse(Blocks.AIR.defaultBlockState());
    }
}

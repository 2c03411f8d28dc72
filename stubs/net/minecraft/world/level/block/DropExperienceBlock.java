// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.DropExperienceBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    public static final MapCodec<DropExperienceBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            IntProvider.CODEC.fieldOf("experience").forGetter(b -> b.xpRange),
            propertiesCodec()
    ).apply(i, DropExperienceBlock::new));

    /**
     * Stored and encoded only; unlike the game, breaking the block drops no experience here.
     */
    private final IntProvider xpRange;

    public DropExperienceBlock(IntProvider xpRange, BlockBehaviour.Properties properties) {
        super(properties);
        this.xpRange = xpRange;
    }

    @Override
    protected MapCodec<? extends DropExperienceBlock> codec() {
        return CODEC;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.MultifaceBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class MultifaceBlock extends Block {
    protected MultifaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends MultifaceBlock> codec();

    public abstract MultifaceSpreader getSpreader();

    public static Set<Direction> unpack(byte packed) {
        Set<Direction> set = EnumSet.noneOf(Direction.class);
        for (Direction d : Direction.values()) {
            if ((packed & (byte) (1 << d.ordinal())) > 0) set.add(d);
        }
        return set;
    }
}

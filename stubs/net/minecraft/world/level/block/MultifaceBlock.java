// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.MultifaceBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A block lying on any of the six faces of its space, one boolean property a face. */
public abstract class MultifaceBlock extends Block {
    private static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = new EnumMap<>(Direction.class);

    static {
        for (Direction d : Direction.values()) PROPERTY_BY_DIRECTION.put(d, BooleanProperty.create(d.name().toLowerCase(Locale.ROOT)));
    }

    /**
     * Unlike the game's class, faces here are never checked against the blocks behind them, so
     * none is dropped when its support goes and a state with no face survives.
     */
    protected MultifaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        BlockState state = defaultBlockState();
        for (BooleanProperty p : PROPERTY_BY_DIRECTION.values()) state = state.setValue(p, false);
        registerDefaultState(state);
    }

    @Override
    protected abstract MapCodec<? extends MultifaceBlock> codec();

    public abstract MultifaceSpreader getSpreader();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        for (BooleanProperty p : PROPERTY_BY_DIRECTION.values()) builder.add(p);
    }

    public static BooleanProperty getFaceProperty(Direction direction) {
        return PROPERTY_BY_DIRECTION.get(direction);
    }

    public static Set<Direction> unpack(byte packed) {
        Set<Direction> set = EnumSet.noneOf(Direction.class);
        for (Direction d : Direction.values()) {
            if ((packed & (byte) (1 << d.ordinal())) > 0) set.add(d);
        }
        return set;
    }
}

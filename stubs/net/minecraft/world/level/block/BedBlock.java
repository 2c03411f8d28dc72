// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.BedBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BedBlock extends Block {
    public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;

    protected BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

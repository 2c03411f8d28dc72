// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.StandingAndWallBlockItem: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
    }

    /** The standing block on the face it stands on (the top, for a torch), the wall block on any other face. */
    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        // Vanilla tries each look direction with a survival check.
        return (context.getClickedFace() == attachmentDirection.getOpposite() ? getBlock() : wallBlock).getStateForPlacement(context);
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.BlockItem: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    /** Placing a block needs the game's world logic; the stand-in places nothing. */
    public InteractionResult place(BlockPlaceContext context) { return InteractionResult.FAIL; }

    protected BlockState getPlacementState(BlockPlaceContext context) { return null; }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.context.BlockPlaceContext: only what WitcherWorld uses.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(player.level(), player, hand, itemStack, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    /** The target position can take the block when it is air (the stand-in knows no other replaceable blocks). */
    public boolean canPlace() {
        return getLevel().getBlockState(getClickedPos()).isAir();
    }

    /** Up when the player looks up, else down. */
    public Direction getNearestLookingVerticalDirection() {
        return getPlayer() != null && getPlayer().getXRot() < 0 ? Direction.UP : Direction.DOWN;
    }

    @Override
    public BlockPos getClickedPos() {
        // Always the neighbour; vanilla keeps the clicked block when it is replaceable.
        return getHitResult().getBlockPos().relative(getClickedFace());
    }
}

/*
 * Places a bounty board block in a joined player's level and calls the block state's
 * use-without-item hook directly. The check is that this returns CONSUME and leaves a
 * ContainerBountyBoard open as the player's menu.
 */
package com.pelvitix.witcherworld.common.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.client.gui.container.ContainerBountyBoard;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** A player's empty-handed use of a placed bounty board goes through its state to the block, which opens the board's menu. */
class BlockUseTest {
    @Test
    void usingABountyBoardOpensItsMenu() {
        ServerPlayer player = ServerPlayers.joined("Hunter");
        BlockPos pos = new BlockPos(60, 64, 60);
        player.level().setBlockAndUpdate(pos, BlockRegistry.BOUNTYBOARDBLOCK.get().defaultBlockState());

        // The state is read back from the level so the call acts on what the level actually holds
        // after placement.
        BlockState state = player.level().getBlockState(pos);
        // The hit targets the block's centre on its north face; the false flag marks the hit as
        // not from inside the block.
        InteractionResult result = state.useWithoutItem(player.level(), player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
        // CONSUME together with the open menu shows the server side handled the use and opened the
        // board for this player.
        assertEquals(InteractionResult.CONSUME, result);
        assertInstanceOf(ContainerBountyBoard.class, player.containerMenu);
    }
}

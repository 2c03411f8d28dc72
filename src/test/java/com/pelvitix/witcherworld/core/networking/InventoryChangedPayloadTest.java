package com.pelvitix.witcherworld.core.networking;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.pelvitix.witcherworld.ServerPlayers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The stack a player holds on the cursor in the inventory screen reaches the server's open menu, the inventory's. */
class InventoryChangedPayloadTest {
    @Test
    void theCarriedStackReachesTheInventoryMenu() {
        ServerPlayer player = ServerPlayers.joined("Carrier");
        ItemStack carried = new ItemStack(Items.DIAMOND, 3);
        // The handler is called directly, with no codec round trip, so the very stack instance
        // must end up carried.
        PayloadHandler.handleInventoryChanged(new InventoryChangedToServerPacket(carried, player.getId()), from(player));
        // Handling the packet must leave the inventory menu open.
        assertSame(player.inventoryMenu, player.containerMenu);
        assertSame(carried, player.containerMenu.getCarried());
    }
}

/*
 * Checks that the carts chest in a sorcerer treasure hunt gives each hunter one reward book. Each
 * hunter is joined and given the quest through the mod's command. Then a new stone chest is
 * placed, bound to the carts loot table with a fixed seed, and opened as that player so the table
 * rolls then. Its books are moved into the player's inventory and the menu is closed. Two hunters
 * at separate positions must each take exactly one book, so one hunter's reward does not use up
 * the other's.
 */
package com.pelvitix.witcherworld.common.quest.treasureshunt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.blocks.entity.WitcherContainerBlockEntity;
import com.pelvitix.witcherworld.core.WitcherLootTables;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Sorcerer path 1's treasure hunt: the carts' chest (witcherworld:chests/carts_valuables) holds the hunt's reward, for each hunter. */
class TreasureHuntChestTest {
    private static final ExampleHost.Started START = ExampleHost.start();

    private static ServerPlayer hunter(String name) {
        ServerPlayer player = ServerPlayers.joined(name);
        // The command runs as the player, at permission level 2 and from the player's own level,
        // so the quest is added to that player.
        START.commands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, Vec3.ZERO, new Vec2(0, 0), player.serverLevel(), 2, name,
                Component.literal(name), START.server(), player), "/witcherworld quest add witcherworld:sorcerer_path_1");
        return player;
    }

    /** Opens a fresh carts chest as the player (the chest rolls its table then) and takes out the books it holds. */
    private static int booksTaken(ServerPlayer player, BlockPos pos) {
        ServerLevel level = START.server().overworld();
        level.setBlockAndUpdate(pos, BlockRegistry.STONE_CHEST.get().defaultBlockState());
        WitcherContainerBlockEntity chest = (WitcherContainerBlockEntity) level.getBlockEntity(pos);
        // Seed 1 makes the roll repeatable. The chest is filled only when it is opened below.
        chest.setLootTable(WitcherLootTables.CARTS_VALUABLES, 1L);
        player.openMenu(chest);
        int books = 0;
        // Only book stacks are taken. Removing up to 64 takes each whole stack, and the counts
        // taken are summed.
        for (int slot = 0; slot < chest.getContainerSize(); slot++) {
            if (chest.getItem(slot).is(ItemRegistry.SORCERER_BOOK.get())) {
                ItemStack taken = chest.removeItem(slot, 64);
                books += taken.getCount();
                player.getInventory().add(taken);
            }
        }
        player.closeContainer();
        return books;
    }

    @Test
    void eachHunterFindsTheRewardInTheirChest() {
        // Each hunter gets a fresh chest at a separate position.
        assertEquals(1, booksTaken(hunter("Yennefer"), new BlockPos(300, 64, 300)));
        assertEquals(1, booksTaken(hunter("Triss"), new BlockPos(302, 64, 300)));
    }
}

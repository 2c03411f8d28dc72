/*
 * Drives contract progress and hand-in through the mod's own hooks. Kills happen by calling die()
 * with a player attack source, nest destruction by calling CommonHandler.runContractEvent
 * directly, and hand-in by posting an entity-interact event. Each test first reloads the kill and
 * nest contract definitions. It then builds contract items whose ContractData fixes the id,
 * difficulty, bound NPC UUID and completion, and reads the component back after each action to
 * check progress.
 */
package com.pelvitix.witcherworld.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.data.contracts.ContractsReloadListenerTest;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.core.events.CommonHandler;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs H4 (kills and destroyed nests advance contracts) and H5 (hand a completed contract in). */
class ContractItemTest {
    /**
     * Set once before all tests; every test spawns into this overworld.
     */
    private static ServerLevel level;
    private static ExampleHost.Started start;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
    }


    /**
     * Builds a contract item at progress 0; its completion flag and bound NPC UUID come from the
     * arguments.
     */
    private static ItemStack contract(String id, int difficulty, String deliverToUUID, boolean completed) {
        ItemStack stack = new ItemStack(ItemRegistry.ITEM_CONTRACT.get());
        stack.set(DataComponentRegistry.CONTRACT_DATA.get(), new ContractData(id, difficulty, BlockPos.ZERO, "", deliverToUUID, 0, completed));
        return stack;
    }

    /**
     * Called after each action so it reads the component as it is at that moment.
     */
    private static ContractData data(ItemStack stack) {
        return stack.get(DataComponentRegistry.CONTRACT_DATA.get());
    }

    @Test
    void killingTheContractMobCompletesTheContract() {
        ContractsReloadListenerTest.loadKillAndNest();
        ServerPlayer player = ServerPlayers.joined("Hunter");
        ItemStack stack = contract("witcherworld:drowners", 1, "", false);
        // Slot 3 is not the main hand, yet the kill still counts toward the contract.
        player.getInventory().setItem(3, stack);

        // The drowned is created but never added to the level. Calling die with the player's
        // attack source is enough to advance the contract.
        EntityRegistry.DROWNED.get().create(level).die(player.damageSources().playerAttack(player));
        assertEquals(1, data(stack).questProgress());
        assertFalse(data(stack).completed());
        // another mob type does not count
        EntityRegistry.VILLAGER_NPC.get().create(level).die(player.damageSources().playerAttack(player));
        assertEquals(1, data(stack).questProgress());
        // A second drowned kill completes this difficulty-1 contract.
        EntityRegistry.DROWNED.get().create(level).die(player.damageSources().playerAttack(player));
        assertTrue(data(stack).completed());
        start.server().getPlayerList().remove(player);
    }

    @Test
    void destroyedNestsCountOnTheNestContractOnly() {
        ContractsReloadListenerTest.loadKillAndNest();
        ServerPlayer player = ServerPlayers.joined("Nester");
        ItemStack kill = contract("witcherworld:drowners", 1, "", false);
        ItemStack nest = contract("witcherworld:nests", 3, "", false);
        player.getInventory().setItem(3, kill);
        player.getInventory().setItem(4, nest);
        // The handler is called directly with the nest type and null for the two middle arguments.
        CommonHandler.runContractEvent(player, null, null, ContractRegistry.NEST_CONTRACT);
        assertEquals(1, data(nest).questProgress());
        // The kill contract in slot 3 is not advanced by a nest event.
        assertEquals(0, data(kill).questProgress());
        CommonHandler.runContractEvent(player, null, null, ContractRegistry.NEST_CONTRACT);
        // A second nest completes the difficulty-3 nest contract.
        assertTrue(data(nest).completed());
        start.server().getPlayerList().remove(player);
    }

    @Test
    void completedContractHandedToTheRightNpcPaysAndIsUsedUp() {
        ContractsReloadListenerTest.loadKillAndNest();
        ServerPlayer player = ServerPlayers.joined("Payee");
        VillagerNpcEntity npc = EntityRegistry.VILLAGER_NPC.get().create(level);
        // The NPC joins the level, and its UUID is the one a bound contract must match.
        level.addFreshEntity(npc);

        // not yet completed, or bound to another NPC: refused, the contract stays
        assertFalse(handIn(player, contract("witcherworld:drowners", 1, "", false), npc));
        assertFalse(handIn(player, contract("witcherworld:drowners", 1, UUID.randomUUID().toString(), true), npc));
        // Neither refused contract paid anything.
        assertEquals(0, player.getInventory().countItem(Items.EMERALD));

        // A completed contract bound to this NPC's UUID is used up and pays 2 to 4 emeralds.
        assertTrue(handIn(player, contract("witcherworld:drowners", 1, npc.getStringUUID(), true), npc));
        int emeralds = player.getInventory().countItem(Items.EMERALD);
        assertTrue(emeralds >= 2 && emeralds <= 4, emeralds + " emeralds");
    }

    /** Right-clicks the NPC with the contract in hand; true when the contract was used up. */
    private static boolean handIn(ServerPlayer player, ItemStack stack, VillagerNpcEntity npc) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The event is posted directly and must come back cancelled whether or not the hand-in
        // succeeds, so success is read from the stack being empty.
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, npc));
        assertTrue(event.isCanceled());
        return stack.isEmpty();
    }
}

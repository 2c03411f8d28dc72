/*
 * Drives a real bounty board through the same server-side payload handlers the network uses, with
 * one server, level and player shared by every test. Each test places a board at its own position
 * and sets its six difficulty slots with a difficulty packet. It then hands out contracts with
 * give-contract packets or reopens slots with random ticks. Afterwards it reads the board's
 * Contracts and diffContracts lists back. The last test also saves a board and loads it into a
 * second board through the block-entity sync handler.
 */
package com.pelvitix.witcherworld.common.blocks;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.blocks.entity.BountyBoardEntity;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.core.networking.BESyncPacket;
import com.pelvitix.witcherworld.core.networking.BountyDifficultyPacket;
import com.pelvitix.witcherworld.core.networking.GiveContractPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs H2 (the server's part of taking a contract from the board) and H3 (the board refills on random ticks). */
class BountyBoardBlockTest {
    private static ServerLevel level;
    private static ServerPlayer player;

    /**
     * Runs once for the class; the player is added to the overworld, so it exists in the same
     * level the boards are placed in.
     */
    @BeforeAll
    static void startTheMod() {
        ExampleHost.Started start = ExampleHost.start();
        level = start.server().overworld();
        player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Board"));
        level.addFreshEntity(player);
    }

    /**
     * Sets the board block and returns the block entity the level created for it; the cast fails
     * if the block at pos carries no BountyBoardEntity.
     */
    private static BountyBoardEntity placeBoard(BlockPos pos) {
        BlockState state = BlockRegistry.BOUNTYBOARDBLOCK.get().defaultBlockState();
        level.setBlockAndUpdate(pos, state);
        return (BountyBoardEntity) level.getBlockEntity(pos);
    }

    @Test
    void takingAContractGivesTheItemAndEmptiesTheSlot() {
        // Each test uses its own position, so boards from other tests in the shared level never
        // share a block entity.
        BlockPos pos = new BlockPos(10, 64, 10);
        BountyBoardEntity board = placeBoard(pos);
        PayloadHandler.handleBountyDifficulty(new BountyDifficultyPacket(IntArrayList.of(1, 2, 3, 2, 1, 3), pos), from(player));
        assertEquals(List.of(1, 2, 3, 2, 1, 3), board.diffContracts);

        ItemStack contract = new ItemStack(ItemRegistry.ITEM_CONTRACT.get());
        contract.set(DataComponentRegistry.CONTRACT_DATA.get(), new ContractData("witcherworld:drowners", 2, pos, "", "", 0, false));
        // Takes slot 3, whose difficulty was 2. Afterwards only index 3 reads 0 in both lists, so
        // the fresh board's other slots stay open (1) and keep their difficulties.
        PayloadHandler.handleBountyGiveContract(new GiveContractPacket(contract, 3, pos, 2, false), from(player));

        assertEquals(1, player.getInventory().countItem(ItemRegistry.ITEM_CONTRACT.get()));
        assertEquals(List.of(1, 1, 1, 0, 1, 1), board.Contracts);
        assertEquals(List.of(1, 2, 3, 0, 1, 3), board.diffContracts);
    }

    @Test
    void aContractTakenByOnePlayerIsNotGivenAgainToAnotherWhoseBoardWasStillOpen() {
        BlockPos pos = new BlockPos(40, 64, 40);
        placeBoard(pos);
        PayloadHandler.handleBountyDifficulty(new BountyDifficultyPacket(IntArrayList.of(2, 2, 2, 2, 2, 2), pos), from(player));
        ItemStack contract = new ItemStack(ItemRegistry.ITEM_CONTRACT.get());
        contract.set(DataComponentRegistry.CONTRACT_DATA.get(), new ContractData("witcherworld:harpies", 2, BlockPos.ZERO, "", "", 0, false));
        ServerPlayer first = ServerPlayers.joined("First");
        ServerPlayer second = ServerPlayers.joined("Second");

        // Both players ask for slot 0 of the same board. The first request closes the slot, so the
        // second, sent as if from a screen opened before, finds it taken and gets no item.
        PayloadHandler.handleBountyGiveContract(new GiveContractPacket(contract.copy(), 0, pos, 2, false), from(first));
        PayloadHandler.handleBountyGiveContract(new GiveContractPacket(contract.copy(), 0, pos, 2, false), from(second));

        assertEquals(1, first.getInventory().countItem(ItemRegistry.ITEM_CONTRACT.get()));
        assertEquals(0, second.getInventory().countItem(ItemRegistry.ITEM_CONTRACT.get()), "the slot was already taken");
    }

    @Test
    void randomTicksReopenOneTakenSlotAtATime() {
        BlockPos pos = new BlockPos(20, 64, 20);
        BountyBoardEntity board = placeBoard(pos);
        // Two closed slots give a sum of 4; one tick must reopen exactly one, raising the sum to
        // 5.
        board.Contracts = new java.util.ArrayList<>(List.of(0, 1, 0, 1, 1, 1));
        BlockState state = level.getBlockState(pos);
        state.randomTick(level, pos, level.random);
        assertEquals(5, board.Contracts.stream().mapToInt(Integer::intValue).sum());
        state.randomTick(level, pos, level.random);
        // The second tick reopens the last closed slot; the third lands on a full board and must
        // leave all six slots at 1.
        state.randomTick(level, pos, level.random);
        assertEquals(List.of(1, 1, 1, 1, 1, 1), board.Contracts);

        // the slots survive the board's save and the sync packet's load
        board.Contracts.set(4, 0);
        BlockPos copyPos = new BlockPos(30, 64, 30);
        BountyBoardEntity copy = placeBoard(copyPos);
        // Saves the board with full metadata and feeds that tag to the sync handler for the copy's
        // position. The copy must then show the saved slots, including index 4 closed. assertSame
        // checks that the level still holds the same entity object, loaded in place rather than
        // replaced.
        PayloadHandler.handleSyncBE(new BESyncPacket(copyPos, board.saveWithFullMetadata(level.registryAccess())), from(player));
        assertEquals(List.of(1, 1, 1, 1, 0, 1), copy.Contracts);
        assertSame(copy, level.getBlockEntity(copyPos));
    }
}

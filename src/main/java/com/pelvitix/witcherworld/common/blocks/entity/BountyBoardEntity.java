/*
 * Stores a bounty board's six contract slots and a parallel list of six difficulty values,
 * persists both as int arrays in NBT, and pushes the full tag over the network so client and
 * server copies match. addContract refills one empty slot at random and broadcasts the result to
 * players tracking the chunk. sync marks the entity dirty and sends the tag in whichever direction
 * fits the side it runs on. Opening the board supplies a ContainerBountyBoard menu with an empty
 * title.
 */
package com.pelvitix.witcherworld.common.blocks.entity;

import com.pelvitix.witcherworld.client.gui.container.ContainerBountyBoard;
import com.pelvitix.witcherworld.core.networking.BESyncPacket;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

public class BountyBoardEntity extends BlockEntity implements MenuConstructor, MenuProvider {
    /**
     * A 0 marks an empty slot: addContract searches for one and sets it to 1.
     */
    public List<Integer> Contracts = new ArrayList<>();
    public List<Integer> diffContracts = new ArrayList<>();
    public boolean used;

    public BountyBoardEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.BOUNTY_BOARD.get(), pos, state);
        // New boards start with all six slots at 1 and every difficulty at 0; these fixed-size
        // lists allow set but not add or remove, and loadAdditional replaces them with resizable
        // lists.
        this.Contracts = Arrays.asList(1, 1, 1, 1, 1, 1);
        this.diffContracts = Arrays.asList(0, 0, 0, 0, 0, 0);
    }

    @Override
    public Component getDisplayName() {
        return Component.empty();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new ContainerBountyBoard(containerId, null, playerInventory);
    }

    public void addContract(RegistryAccess holder) {
        boolean loop = true;

        // Without this check the loop below could never find a 0; with it, retries continue until
        // a random index in 0..5 hits an empty slot, so for [1,0,1,1,1,1] only index 1 ends the
        // loop.
        if (this.Contracts.contains(0)) {
            while (loop) {

                int i = this.getLevel().random.nextInt(6);

                if (this.Contracts.get(i) == 0) {
                    this.Contracts.set(i, 1);
                    // The level is cast to ServerLevel, so this must run on the server; the
                    // full-metadata tag carries the block's id and position so receivers can find
                    // the block and apply the new slot values.
                    PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) this.getLevel(), this.getLevel().getChunkAt(this.getBlockPos()).getPos(), new BESyncPacket(this.getBlockPos(), this.saveWithFullMetadata(holder)));
                    loop = false;
                }
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider providers) {
        super.saveAdditional(tag, providers);
        tag.putIntArray("contractsValue", this.Contracts);
        tag.putIntArray("diffContractsValue", this.diffContracts);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider providers) {
        super.loadAdditional(tag, providers);
        int[] saved = tag.getIntArray("contractsValue");
        // A missing key yields an empty array, which leaves the list empty rather than holding six
        // entries.
        this.Contracts = Arrays.stream(saved).boxed().collect(Collectors.toList());
        int[] savedDiff = tag.getIntArray("diffContractsValue");
        this.diffContracts = Arrays.stream(savedDiff).boxed().collect(Collectors.toList());
    }

    public void sync(RegistryAccess providers) {
        this.setChanged();
        // Client-side changes go up to the server; server-side changes go out to each player
        // tracking this chunk.
        if (this.level.isClientSide) {
            PacketDistributor.sendToServer(new BESyncPacket(this.getBlockPos(), this.saveWithFullMetadata(providers)));
        } else {
            PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) this.level, this.level.getChunkAt(this.worldPosition).getPos(), new BESyncPacket(this.getBlockPos(), this.saveWithFullMetadata(providers)));
        }
    }
}

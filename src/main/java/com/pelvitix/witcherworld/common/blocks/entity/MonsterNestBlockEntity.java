/*
 * Block entity for a monster nest that wraps a WitcherSpawner, set infinite at construction, and
 * drives it only from the server tick. Spawner state is read from and written to this entity's own
 * NBT. Block events are routed back into the spawner through triggerEvent, and clients receive the
 * saved tag minus its SpawnPotentials list.
 */
package com.pelvitix.witcherworld.common.blocks.entity;

import com.pelvitix.witcherworld.common.blocks.WitcherSpawner;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MonsterNestBlockEntity extends BlockEntity {
    private final WitcherSpawner spawner = new WitcherSpawner() {
        // Events are queued against the vanilla spawner block and come back to this entity through
        // triggerEvent below.
        public void broadcastEvent(Level level, BlockPos pos, int eventId) {
            level.blockEvent(pos, Blocks.SPAWNER, eventId, 0);
        }

        public void setNextSpawnData(@Nullable Level level, BlockPos pos, SpawnData spawnData) {
            super.setNextSpawnData(level, pos, spawnData);
            if (level != null) {
                BlockState blockstate = level.getBlockState(pos);
                // Old and new state are the same, so the block itself is left as is and only a
                // resend to clients is requested.
                level.sendBlockUpdated(pos, blockstate, blockstate, 4);
            }

        }

        public @org.jetbrains.annotations.Nullable BlockEntity getSpawnerBlockEntity() {
            return MonsterNestBlockEntity.this;
        }
    };

    public MonsterNestBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        super(BlockEntityRegistry.MONTER_NEST.get(), pWorldPosition, pBlockState);
        this.spawner.setInfinite();
    }

    public void loadAdditional(CompoundTag pTag, HolderLookup.Provider provider) {
        super.loadAdditional(pTag, provider);
        // The spawner reads its own keys from the same tag after the base class has read its
        // fields.
        this.spawner.load(this.level, this.worldPosition, pTag);
    }

    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider provider) {
        super.saveAdditional(pTag, provider);
        this.spawner.save(pTag);
    }

    /**
     * Nothing runs on the client for this block.
     */
    public static void clientTick(Level pLevel, BlockPos pPos, BlockState pState, MonsterNestBlockEntity pBlockEntity) {

    }

    public static void serverTick(Level pLevel, BlockPos pPos, BlockState pState, MonsterNestBlockEntity pBlockEntity) {
        // The cast requires this to be registered as a server-side ticker only.
        pBlockEntity.spawner.serverTick((ServerLevel)pLevel, pPos);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider lookupProvider) {
        CompoundTag compoundtag = this.saveWithoutMetadata(lookupProvider);
        // The entry is dropped only from this copy sent to clients; saved data still keeps it.
        compoundtag.remove("SpawnPotentials");
        return compoundtag;
    }

    public boolean triggerEvent(int pId, int pType) {
        // Block event ids the spawner does not handle fall through to the base class.
        return this.spawner.onEventTriggered(this.level, pId) ? true : super.triggerEvent(pId, pType);
    }

    public boolean onlyOpCanSetNbt() {
        return true;
    }

    public WitcherSpawner getSpawner() {
        return this.spawner;
    }
}

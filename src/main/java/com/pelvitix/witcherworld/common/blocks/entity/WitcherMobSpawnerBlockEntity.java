/*
 * Block entity for the mod's mob spawner block that embeds a WitcherSpawner and forwards both tick
 * paths into it, the client tick and the server tick alike. The spawner's state lives in this
 * entity's NBT, read after the base fields and written alongside them. Block events are queued
 * against the WITCHER_SPAWNER block and return through triggerEvent, and getSpawner gives other
 * code the one shared spawner instance.
 */
package com.pelvitix.witcherworld.common.blocks.entity;

import com.pelvitix.witcherworld.common.blocks.WitcherSpawner;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.datafixers.util.Either;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class WitcherMobSpawnerBlockEntity extends BlockEntity {
    private final WitcherSpawner spawner = new WitcherSpawner() {
        public void broadcastEvent(Level level, BlockPos pos, int eventId) {
            // Queued against the mod's spawner block; the event later reaches triggerEvent on this
            // entity.
            level.blockEvent(pos, BlockRegistry.WITCHER_SPAWNER.get(), eventId, 0);
        }

        public void setNextSpawnData(@Nullable Level level, BlockPos pos, SpawnData spawnData) {
            super.setNextSpawnData(level, pos, spawnData);
            if (level != null) {
                BlockState blockstate = level.getBlockState(pos);
                // Passing the same state twice keeps the block unchanged and only asks for the new
                // spawn data to be sent to clients.
                level.sendBlockUpdated(pos, blockstate, blockstate, 4);
            }

        }

        public Either<BlockEntity, Entity> getOwner() {
                // Reports this enclosing entity as the spawner's owner.
                return Either.left(WitcherMobSpawnerBlockEntity.this);
        }
    };

    public WitcherMobSpawnerBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        // Unlike the monster nest, setInfinite is not called, so the spawner keeps whatever
        // defaults WitcherSpawner gives it.
        super(BlockEntityRegistry.WITCHER_SPAWNER.get(), pWorldPosition, pBlockState);
    }

    public void loadAdditional(CompoundTag pTag, HolderLookup.Provider provider) {
        super.loadAdditional(pTag, provider);
        this.spawner.load(this.level, this.worldPosition, pTag);
    }

    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider provider) {
        super.saveAdditional(pTag, provider);
        this.spawner.save(pTag);
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, WitcherMobSpawnerBlockEntity blockEntity) {
        // This ticker runs on the client, so any client-side spawner behaviour comes from this
        // call.
        blockEntity.spawner.clientTick(level, pos);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, WitcherMobSpawnerBlockEntity blockEntity) {
        // Casting to ServerLevel ties this ticker to the server side.
        blockEntity.spawner.serverTick((ServerLevel)level, pos);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider lookupProvider) {
        CompoundTag compoundtag = this.saveWithoutMetadata(lookupProvider);
        // Only the copy sent to clients loses SpawnPotentials; saved data keeps it.
        compoundtag.remove("SpawnPotentials");
        return compoundtag;
    }

    public boolean triggerEvent(int pId, int pType) {
        return this.spawner.onEventTriggered(this.level, pId) ? true : super.triggerEvent(pId, pType);
    }

    public boolean onlyOpCanSetNbt() {
        // Only operators may apply stored block entity data to this block.
        return true;
    }

    public WitcherSpawner getSpawner() {
        return this.spawner;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.BaseSpawner: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class BaseSpawner {
    protected int spawnDelay = 20;
    protected SpawnData nextSpawnData;
    private Entity displayEntity;
    private double spin;
    private double oSpin;

    public abstract void broadcastEvent(Level level, BlockPos pos, int eventId);

    public void setNextSpawnData(Level level, BlockPos pos, SpawnData spawnData) {
        this.nextSpawnData = spawnData;
        this.displayEntity = null;
    }

    public void clientTick(Level level, BlockPos pos) {
    }

    public void serverTick(ServerLevel level, BlockPos pos) {
    }

    public void load(Level level, BlockPos pos, CompoundTag tag) {
        this.spawnDelay = tag.getShort("Delay");
        if (tag.contains("SpawnData")) setNextSpawnData(level, pos, new SpawnData(tag.getCompound("SpawnData")));
    }

    public CompoundTag save(CompoundTag tag) {
        tag.putShort("Delay", (short) spawnDelay);
        if (nextSpawnData != null) tag.put("SpawnData", nextSpawnData.entityToSpawn().copy());
        return tag;
    }

    public boolean onEventTriggered(Level level, int id) {
        if (id == 1) {
            if (level.isClientSide) spawnDelay = 200;
            return true;
        }
        return false;
    }

    /** The entity shown turning inside the spawner: made from the next spawn data. */
    public Entity getOrCreateDisplayEntity(Level level, BlockPos pos) {
        if (displayEntity == null && nextSpawnData != null) {
            displayEntity = EntityType.create(nextSpawnData.entityToSpawn(), level).orElse(null);
        }
        return displayEntity;
    }

    public double getSpin() {
        return spin;
    }

    public double getoSpin() {
        return oSpin;
    }

    public BlockEntity getSpawnerBlockEntity() {
        return null;
    }
}

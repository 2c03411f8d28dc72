// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.BaseSpawner: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public abstract class BaseSpawner {
    protected int spawnDelay = 20;
    protected SpawnData nextSpawnData;
    private final int minSpawnDelay = 200;
    private final int maxSpawnDelay = 800;
    private final int spawnCount = 4;
    private final int maxNearbyEntities = 6;
    private final int requiredPlayerRange = 16;
    private final int spawnRange = 4;
    private Entity displayEntity;
    private double spin;
    private double oSpin;

    public abstract void broadcastEvent(Level level, BlockPos pos, int eventId);

    public void setNextSpawnData(Level level, BlockPos pos, SpawnData spawnData) {
        this.nextSpawnData = spawnData;
        this.displayEntity = null;
    }

    /**
     * Does nothing here, so spin and oSpin stay 0, unlike Minecraft, which turns the display
     * entity and shows particles while a player is near.
     */
    public void clientTick(Level level, BlockPos pos) {
    }

    /**
     * While a player is within range: counts the delay down, then spawns up to spawnCount of the spawn data's entity
     * in free places around the block (while fewer than maxNearbyEntities of its kind are near) and resets the delay.
     */
    public void serverTick(ServerLevel level, BlockPos pos) {
        if (nextSpawnData == null || level.getNearestPlayer(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, requiredPlayerRange, false) == null) {
            return;
        }
        if (spawnDelay > 0) {
            spawnDelay--;
            return;
        }
        RandomSource random = level.getRandom();
        for (int i = 0; i < spawnCount; i++) {
            Entity entity = EntityType.create(nextSpawnData.entityToSpawn(), level).orElse(null);
            if (entity == null || level.getEntitiesOfClass(entity.getClass(), new AABB(pos).inflate(spawnRange), e -> true).size() >= maxNearbyEntities) {
                break;
            }
            entity.moveTo(pos.getX() + (random.nextDouble() - random.nextDouble()) * spawnRange + 0.5D, pos.getY() + random.nextInt(3) - 1,
                    pos.getZ() + (random.nextDouble() - random.nextDouble()) * spawnRange + 0.5D, random.nextFloat() * 360.0F, 0.0F);
            // Only block collision is checked here; Minecraft also applies the entity's spawn
            // rules and placement checks.
            if (!level.noCollision(entity)) {
                continue;
            }
            if (entity instanceof Mob mob && nextSpawnData.entityToSpawn().size() == 1) {
                mob.finalizeSpawn(level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.SPAWNER, null);
            }
            level.addFreshEntity(entity);
        }
        // Reset even when nothing was spawned, unlike Minecraft, which resets only after a spawn
        // and then picks new spawn data.
        spawnDelay = minSpawnDelay + random.nextInt(maxSpawnDelay - minSpawnDelay);
        broadcastEvent(level, pos, 1);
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

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.Level: only what WitcherWorld uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypeTest;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level extends AttachmentHolder implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    /**
     * Every level gets the same default dimension type whatever its key, so heights come from it;
     * in Minecraft the type follows the dimension.
     */
    private final Holder<DimensionType> dimensionType = Holder.direct(DimensionType.DEFAULT);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    /**
     * Fixed at NORMAL with no setter, unlike Minecraft, which reads it from the level data.
     */
    private final Difficulty difficulty = Difficulty.NORMAL;
    private DamageSources damageSources;
    private final Scoreboard scoreboard = new Scoreboard();
    private final TickRateManager tickRateManager = new TickRateManager();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public DimensionType dimensionType() {
        return dimensionType.value();
    }

    public Holder<DimensionType> dimensionTypeRegistration() {
        return dimensionType;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    public abstract RegistryAccess registryAccess();

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    public TickRateManager tickRateManager() {
        return tickRateManager;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void close() {
    }

    // ---- time and difficulty
    @Override
    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    @Override
    public long getDayTime() {
        return dayTime;
    }

    /** Day from sunrise (day time 0) to sunset (12000) of each 24000-tick day. */
    public boolean isDay() {
        // Decided by day time only, unlike Minecraft, which uses sky darkening, so rain or thunder
        // can end the day and fixed-time dimensions are never day.
        return dayTime % 24000L < 12000L;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Built from the difficulty alone; Minecraft also weighs the day time, the chunk's
        // inhabited time and the moon brightness.
        return new DifficultyInstance(difficulty);
    }

    // ---- heights (from the dimension type)
    @Override
    public int getHeight() {
        return dimensionType().height();
    }

    @Override
    public int getMinBuildHeight() {
        return dimensionType().minY();
    }

    public int getLogicalHeight() {
        return dimensionType().logicalHeight();
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            BlockState s = blocks.get(new BlockPos(x, y, z));
            if (s != null && type.isOpaque().test(s)) return y + 1;
        }
        return getMinBuildHeight();
    }

    // ---- blocks
    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour or shape updates, client sync or onPlace follow,
        // unlike Minecraft; only a replaced block's onRemove runs.
        if (isOutsideBuildHeight(pos.getY())) return false;
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(key);
        else blocks.put(key, state);
        if (old.getBlock() != state.getBlock()) {
            old.onRemove(this, key, state, false);
            BlockEntity oldBe = blockEntities.remove(key);
            if (oldBe != null) oldBe.setRemoved();
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntity be = eb.newBlockEntity(key, state);
                if (be != null) setBlockEntity(be);
            }
        } else {
            BlockEntity be = blockEntities.get(key);
            if (be != null) be.setBlockState(state);
        }
        return true;
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        return setBlock(pos, state, flags);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Nothing drops and no break effect plays whatever dropBlock says, unlike Minecraft, which
        // drops the block's loot when asked.
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos key = blockEntity.getBlockPos().immutable();
        blockEntity.setLevel(this);
        blockEntities.put(key, blockEntity);
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /**
     * Does nothing here, unlike Minecraft, where the block's triggerEvent runs for the event.
     */
    public void blockEvent(BlockPos pos, Block block, int eventId, int eventParam) {
    }

    public void neighborChanged(BlockState state, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
        state.handleNeighborChanged(this, pos, fromBlock, fromPos, isMoving);
    }

    public boolean noCollision(AABB area) {
        return getBlockStates(area).noneMatch(BlockState::blocksMotion);
    }

    public boolean noCollision(Entity entity, AABB area) {
        // Only whether a block in a cell the box touches blocks motion is tested, unlike
        // Minecraft, which also checks collision shapes, the world border and hard-colliding
        // entities.
        return noCollision(area);
    }

    public boolean noCollision(Entity entity) {
        return noCollision(entity.getBoundingBox());
    }

    // ---- chunks and biomes
    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return getChunkAt(pos).getNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()));
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), cp -> new LevelChunk(this, cp));
    }

    @Override
    public ChunkAccess getChunk(BlockPos pos) {
        return getChunkAt(pos);
    }

    public boolean isPositionEntityTicking(BlockPos pos) {
        return true;
    }

    // ---- entities
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity == null || entities.contains(entity)) return false;
        if (entity.level() != this) entity.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }

    protected List<Entity> allEntities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }

    public LevelEntityGetter<Entity> getEntities() {
        return new LevelEntityGetter<>() {
            @Override
            public Entity get(int id) {
                return Level.this.getEntity(id);
            }

            @Override
            public Entity get(UUID uuid) {
                for (Entity e : allEntities()) if (e.getUUID().equals(uuid)) return e;
                return null;
            }

            @Override
            public Iterable<Entity> getAll() {
                return new ArrayList<>(allEntities());
            }
        };
    }

    public Entity getEntity(int id) {
        for (Entity e : allEntities()) if (e.getId() == id) return e;
        return null;
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (e != except && e.getBoundingBox().intersects(area) && filter.test(e)) out.add(e);
        }
        return out;
    }

    public List<Entity> getEntities(Entity except, AABB area) {
        return getEntities(except, area, e -> true);
    }

    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : allEntities()) {
            T t = test.tryCast(e);
            if (t != null && e.getBoundingBox().intersects(area) && filter.test(t)) out.add(t);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (clazz.isInstance(e) && e.getBoundingBox().intersects(area)) {
                T t = clazz.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }


    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public Player getNearestPlayer(double x, double y, double z, double maxDistance, Predicate<Entity> filter) {
        Player best = null;
        double bestDist = -1.0D;
        for (Player p : players()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.distanceToSqr(x, y, z);
            if ((maxDistance < 0.0D || d < maxDistance * maxDistance) && (bestDist == -1.0D || d < bestDist)) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    public Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativePlayers) {
        // The flag is ignored and no player is left out, unlike Minecraft, which always skips
        // spectators and also creative players when the flag is true.
        return getNearestPlayer(x, y, z, maxDistance, (Predicate<Entity>) null);
    }

    public Player getNearestPlayer(Entity entity, double maxDistance) {
        return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), maxDistance, false);
    }

    public List<Player> getNearbyPlayers(TargetingConditions conditions, LivingEntity source, AABB area) {
        List<Player> out = new ArrayList<>();
        for (Player p : players()) {
            if (p.getBoundingBox().intersects(area) && conditions.test(source, p)) out.add(p);
        }
        return out;
    }

    public void broadcastEntityEvent(Entity entity, byte state) {
    }

    // ---- sounds and particles (nothing is played or shown here)
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSeededSound(player, x, y, z, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(sound), source, volume, pitch, random.nextLong());
    }

    public void playSound(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) {
        playSound(player, pos, sound, source, 1.0F, 1.0F);
    }

    /** Plays the sound for the players that hear it; a level that is no server level has no one to send it to. */
    public void playSeededSound(Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }
}

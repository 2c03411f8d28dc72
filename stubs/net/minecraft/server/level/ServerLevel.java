// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.ServerLevel: only what WitcherWorld uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ReputationEventHandler;
import net.minecraft.world.entity.ai.village.ReputationEventType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final StructureManager structureManager = new StructureManager();
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final PoiManager poiManager = new PoiManager();
    private final ServerChunkCache chunkSource;
    private final Map<BlockTick, Long> blockTicks = new LinkedHashMap<>();
    private final LevelStem levelStem;

    /** A scheduled block tick: the block it is for, at its position. */
    private record BlockTick(BlockPos pos, Block block) {
    }

    public ServerLevel(MinecraftServer server, Executor dispatcher, LevelStorageSource.LevelStorageAccess levelStorageAccess, ServerLevelData levelData,
                       ResourceKey<Level> dimension, LevelStem levelStem, ChunkProgressListener progressListener, boolean isDebug, long biomeZoomSeed,
                       List<CustomSpawner> customSpawners, boolean tickTime, RandomSequences randomSequences) {
        // Only the server, dimension and stem are used; the level data, spawners, seed and other
        // arguments are ignored here, unlike Minecraft.
        super(dimension, false);
        this.server = server;
        this.chunkSource = new ServerChunkCache(this, levelStem == null ? null : levelStem.generator());
        this.levelStem = levelStem;
    }

    /** The dimension type of the level's stem (its dimension file), else the default one. */
    @Override
    public Holder<DimensionType> dimensionTypeRegistration() {
        return levelStem == null ? super.dimensionTypeRegistration() : levelStem.type();
    }

    @Override
    public DimensionType dimensionType() {
        return dimensionTypeRegistration().value();
    }

    /** In a level built from its stem, the biome its chunk generator's biome source gives the position. */
    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return levelStem == null || levelStem.generator() == null ? super.getBiome(pos) : levelStem.generator().getBiomeSource()
                .getNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()), null);
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server == null ? null : server.registryAccess();
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public long getSeed() {
        // Always 0 here; Minecraft gives the world's seed.
        return 0L;
    }

    /** One game tick: the game time and the day time move on by one, then the block ticks now due run. */
    public void tick(BooleanSupplier hasTimeLeft) {
        setGameTime(getGameTime() + 1L);
        // Day time always advances here; Minecraft advances it only while the daylight cycle rule
        // is on.
        setDayTime(getDayTime() + 1L);
        runBlockTicks();
    }

    /** Keeps the block's tick at pos, due after delay game ticks; one is kept for each position and block. */
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.putIfAbsent(new BlockTick(pos.immutable(), block), getGameTime() + delay);
    }

    /** Runs the due block ticks, earliest first, on the blocks still at their positions. */
    private void runBlockTicks() {
        long now = getGameTime();
        // Ties keep scheduling order here; Minecraft breaks them by the tick's priority.
        List<BlockTick> due = blockTicks.entrySet().stream().filter(e -> e.getValue() <= now)
                .sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey).toList();
        for (BlockTick tick : due) {
            blockTicks.remove(tick);
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) state.tick(this, tick.pos(), random);
        }
    }

    public StructureTemplateManager getStructureManager() {
        return structureTemplateManager;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    /** Villages are found from the level's points of interest, which the game tracks; none is known here. */
    public boolean isVillage(BlockPos pos) {
        return false;
    }

    public void onReputationEvent(ReputationEventType type, Entity target, ReputationEventHandler handler) {
        handler.onReputationEventFrom(type, target);
    }

    public Entity getEntity(UUID uuid) {
        for (Entity e : allEntities()) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players()) if (filter.test(p)) out.add(p);
        return out;
    }

    /** Sends the sound to the players of the level within its range (16 blocks, more when louder), but not to the player who made it. */
    @Override
    public void playSeededSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {
        double range = volume > 1.0F ? 16.0D * volume : 16.0D;
        ClientboundSoundPacket packet = new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch, seed);
        for (ServerPlayer player : players()) {
            if (player == except || player.connection == null) continue;
            if (player.distanceToSqr(x, y, z) < range * range) player.connection.send(packet);
        }
    }

    /** Sends the particles to every player of the level within 32 blocks; gives how many players got them. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        ClientboundLevelParticlesPacket packet = new ClientboundLevelParticlesPacket(particle, false, x, y, z, (float) xOffset, (float) yOffset, (float) zOffset, (float) speed, count);
        int sent = 0;
        for (ServerPlayer player : players()) {
            if (sendParticles(player, false, x, y, z, packet)) sent++;
        }
        return sent;
    }

    private boolean sendParticles(ServerPlayer player, boolean longDistance, double x, double y, double z, ClientboundLevelParticlesPacket packet) {
        if (player.level() != this || player.connection == null) return false;
        double range = longDistance ? 512.0D : 32.0D;
        // Measured from the player's exact position here; Minecraft measures from the centre of
        // the block the player stands in.
        if (player.distanceToSqr(x, y, z) >= range * range) return false;
        player.connection.send(packet);
        return true;
    }
}

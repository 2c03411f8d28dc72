/*
 * Runs a multi-wave rift raid around a center block in a server level. Up to three rift entities
 * open on a 16-block ring around the center, then each wave of monsters spawns at a randomly
 * chosen rift. A purple boss bar first shows the cooldown, then the remaining raider health, and
 * finally the victory or defeat text. tick() drives everything. Each call folds entities tagged
 * with this raid's "riftRaidId" into per-wave sets, opens rifts and spawns waves when their
 * conditions hold, and moves the status from ONGOING toward an end; stop() clears the center block
 * and closes the rifts. save() and the CompoundTag constructor use matching keys. Raider and rift
 * sets are not stored and are rebuilt from tagged entities near the center.
 */
package com.pelvitix.witcherworld.common.world.rift;

import com.pelvitix.witcherworld.common.entity.rift.RiftEntity;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.Weight;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RiftRaid
{
    private static final Component RIFT_RAID_NAME_COMPONENT = Component.translatable("event.witcherworld.riftraid");
    private static final Component VICTORY = Component.translatable("event.witcherworld.riftraid.victory");
    private static final Component DEFEAT = Component.translatable("event.witcherworld.riftraid.defeat");
    /**
     * Built from a copy of the shared name component, so appending the suffix leaves the base name
     * untouched for the other titles built from it.
     */
    private static final Component RAID_BAR_VICTORY_COMPONENT = RIFT_RAID_NAME_COMPONENT.copy().append(" - ").append(VICTORY);
    private static final Component RAID_BAR_DEFEAT_COMPONENT = RIFT_RAID_NAME_COMPONENT.copy().append(" - ").append(DEFEAT);
    /**
     * Raiders keyed by wave number. spawnGroup files mobs under groupsSpawned + 1 and then
     * increments, so the newest wave's key always equals groupsSpawned afterward; the
     * reconciliation in tick uses that same key.
     */
    private final Map<Integer, Set<LivingEntity>> groupRiftRaiderMap = Maps.newHashMap();
    /**
     * Rifts opened by this raid. They are not saved; when the set is empty, tick refills it from
     * RiftEntity instances carrying this raid's id.
     */
    private Set<RiftEntity> groupRiftsMap = Sets.newHashSet();
    /**
     * Player UUIDs credited with killing a raider; on victory each one still present in the level
     * gets the raid-win stat and trigger.
     */
    private final Set<UUID> heroesOfTheVillage = Sets.newHashSet();
    /**
     * Counts only ticks where the center chunk is loaded; the raid stops once it reaches 48000.
     */
    private long ticksActive;
    private BlockPos center;
    private final ServerLevel level;
    private boolean started;
    private final int id;
    private float totalHealth;
    private int riftRaidLevel;
    private boolean active;
    private int groupsSpawned;
    /**
     * Shows cooldown progress before a wave, the remaining health ratio during it, and the result
     * text after the raid ends.
     */
    private final ServerBossEvent riftRaidEvent = new ServerBossEvent(RIFT_RAID_NAME_COMPONENT, BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * Grace period of 40 ticks after the last wave is cleared before status becomes VICTORY.
     */
    private int postRiftRaidTicks;
    /**
     * Countdown from 300 to 0 before each wave; persisted under the key "PreRiftRaidTicks".
     */
    private int raidCooldownTicks;
    private final RandomSource random = RandomSource.create();
    /**
     * Total waves; the raid has no more waves once groupsSpawned equals this.
     */
    private final int numGroups;
    private RaidStatus status;
    /**
     * Candidate position probed during the cooldown; spawnGroup resets it to empty after each
     * wave.
     */
    private Optional<BlockPos> waveSpawnPos = Optional.empty();
    /**
     * Ticks counted after the raid reaches VICTORY or LOSS; the raid stops at 140.
     */
    private int celebrationTicks;

    /**
     * A new raid starts ONGOING with a full 300-tick cooldown and an empty bar. Rifts and raiders
     * appear only once tick runs.
     */
    public RiftRaid(int id, ServerLevel level, BlockPos pos) {
        this.id = id;
        this.level = level;
        this.active = true;
        this.raidCooldownTicks = 300;
        this.riftRaidEvent.setProgress(0.0F);
        this.center = pos;
        this.numGroups = this.getNumGroups(level.getDifficulty());
        this.status = RaidStatus.ONGOING;
    }

    /**
     * Restores the fields that save() writes. An unrecognised status string falls back to ONGOING.
     * Raiders, rifts, waveSpawnPos and celebrationTicks start empty or zero and are rebuilt by
     * later ticks. Tag type 9 is a list and 11 an int array, which is the form NbtUtils stores
     * UUIDs in.
     */
    public RiftRaid(ServerLevel level, CompoundTag pCompound) {

        this.level = level;
        this.id = pCompound.getInt("Id");
        this.started = pCompound.getBoolean("Started");
        this.active = pCompound.getBoolean("Active");
        this.ticksActive = pCompound.getLong("TicksActive");
        this.riftRaidLevel = pCompound.getInt("RiftRaidLevel");
        this.groupsSpawned = pCompound.getInt("GroupsSpawned");
        this.raidCooldownTicks = pCompound.getInt("PreRiftRaidTicks");
        this.postRiftRaidTicks = pCompound.getInt("PostRiftRaidTicks");
        this.totalHealth = pCompound.getFloat("TotalHealth");
        this.center = new BlockPos(pCompound.getInt("CX"), pCompound.getInt("CY"), pCompound.getInt("CZ"));
        this.numGroups = pCompound.getInt("NumGroups");
        this.status = RaidStatus.getByName(pCompound.getString("Status"));
        this.heroesOfTheVillage.clear();
        if (pCompound.contains("HeroesOfTheVillage", 9)) {
            ListTag listtag = pCompound.getList("HeroesOfTheVillage", 11);

            for(int i = 0; i < listtag.size(); ++i) {
                this.heroesOfTheVillage.add(NbtUtils.loadUUID(listtag.get(i)));
            }
        }
    }

    /**
     * Returns 7 for every difficulty; the argument is not consulted.
     */
    public int getNumGroups(Difficulty difficulty) {
            return 7;
    }

    public boolean isOver() {
        return this.isVictory() || this.isLoss();
    }

    /**
     * True only during a cooldown that follows at least one spawned wave, once every tracked
     * raider is gone.
     */
    public boolean isBetweenWaves() {
        return this.hasFirstWaveSpawned() && this.getTotalRaidersAlive() == 0 && this.raidCooldownTicks > 0;
    }

    public boolean hasFirstWaveSpawned() {
        return this.groupsSpawned > 0;
    }

    public boolean isStopped() {
        return this.status == RiftRaid.RaidStatus.STOPPED;
    }

    public boolean isVictory() {
        return this.status == RiftRaid.RaidStatus.VICTORY;
    }

    public boolean isLoss() {
        return this.status == RiftRaid.RaidStatus.LOSS;
    }

    public float getTotalHealth() {
        return this.totalHealth;
    }

    /**
     * Merges every wave's set into a new set, so changes the caller makes to the result don't
     * touch the raid's own sets.
     */
    public Set<LivingEntity> getAllRaiders() {
        Set<LivingEntity> set = Sets.newHashSet();

        for(Set<LivingEntity> set1 : this.groupRiftRaiderMap.values()) {
            set.addAll(set1);
        }

        return set;
    }

    public Level getLevel() {
        return this.level;
    }

    public boolean isStarted() {
        return this.started;
    }

    public int getGroupsSpawned() {
        return this.groupsSpawned;
    }

    /**
     * Accepts every player in this level that is alive, wherever they stand.
     */
    private Predicate<ServerPlayer> validPlayer() {
        return (player) -> {
            BlockPos blockpos = player.blockPosition();
            return player.isAlive();
        };
    }

    /**
     * Syncs the boss bar audience with the accepted players: it adds newcomers and drops players
     * who no longer qualify. The current audience is copied into a set first, so removing players
     * doesn't disturb the iteration.
     */
    private void updatePlayers() {
        Set<ServerPlayer> set = Sets.newHashSet(this.riftRaidEvent.getPlayers());
        List<ServerPlayer> list = this.level.getPlayers(this.validPlayer());

        for(ServerPlayer serverplayer : list) {
            if (!set.contains(serverplayer)) {
                this.riftRaidEvent.addPlayer(serverplayer);
            }
        }

        for(ServerPlayer serverplayer1 : set) {
            if (!list.contains(serverplayer1)) {
                this.riftRaidEvent.removePlayer(serverplayer1);
            }
        }
    }

    /**
     * Ends the raid for good. Status STOPPED makes tick a no-op afterward. The center block is
     * cleared, the reward drops, and each known rift is told to close.
     */
    public void stop() {
        this.active = false;
        this.riftRaidEvent.removeAllPlayers();
        this.status = RiftRaid.RaidStatus.STOPPED;
        this.destroyMonolith();
        if (!groupRiftsMap.isEmpty()) {
            groupRiftsMap.stream().forEach(riftEntity -> riftEntity.setClosing(true));
        }
    }

    public void tick() {
        if (!this.isStopped()) {
            if (this.status == RiftRaid.RaidStatus.ONGOING) {
                // Remembers the previous loaded state, so the bar's visibility changes only when
                // the chunk loads or unloads.
                boolean flag = this.active;
                this.active = this.level.hasChunkAt(this.center);
                // Switching to peaceful ends the raid at once; destroyMonolith then skips the
                // reward.
                if (this.level.getDifficulty() == Difficulty.PEACEFUL) {
                    this.stop();
                    return;
                }
                if (flag != this.active) {
                    this.riftRaidEvent.setVisible(this.active);
                }
                // While the center chunk is unloaded, nothing advances, including ticksActive and
                // the cooldown.
                if (!this.active) {
                    return;
                }

                ++this.ticksActive;
                if (this.ticksActive >= 48000L) {
                    this.stop();
                    return;
                }
                int i = this.getTotalRaidersAlive();
                // The cooldown only runs while no raider is tracked and waves remain.
                if (i == 0 && this.hasMoreWaves()) {
                    if (this.raidCooldownTicks > 0) {
                        boolean hasSpawnPos = this.waveSpawnPos.isPresent();
                        // Without a candidate position, a new one is searched every fifth tick.
                        // With one, it is re-searched only after that spot stops ticking entities.
                        boolean flag2 = !hasSpawnPos && this.raidCooldownTicks % 5 == 0;
                        if (hasSpawnPos && !this.level.isPositionEntityTicking(this.waveSpawnPos.get())) {
                            flag2 = true;
                        }

                        if (flag2) {
                            // Stray amount 0 is used while 100 or more ticks remain, and 1 below
                            // that.
                            int j = 0;
                            if (this.raidCooldownTicks < 100) {
                                j = 1;
                            } else if (this.raidCooldownTicks < 40) {
                                j = 2;
                            }

                            this.waveSpawnPos = this.getValidSpawnPos(j);
                        }

                        // Refreshes the bar audience when the cooldown starts at 300 and then
                        // every 20 ticks.
                        if (this.raidCooldownTicks == 300 || this.raidCooldownTicks % 20 == 0) {
                            this.updatePlayers();
                        }

                        --this.raidCooldownTicks;
                        // The bar fills as the countdown drains. With 150 ticks left, progress is
                        // (300 - 150) / 300 = 0.5.
                        this.riftRaidEvent.setProgress(Mth.clamp((float)(300 - this.raidCooldownTicks) / 300.0F, 0.0F, 1.0F));
                    } else if (this.raidCooldownTicks == 0 && this.groupsSpawned > 0) {
                        this.raidCooldownTicks = 300;
                        this.riftRaidEvent.setName(RIFT_RAID_NAME_COMPONENT.copy().append(" - Wave: " + this.groupsSpawned));
                        return;
                    }
                }

                // Once every 20 active ticks, the audience is refreshed and lost raiders are
                // pruned. The bar then shows the count when one or two raiders remain, and the
                // wave number otherwise.
                if (this.ticksActive % 20L == 0L) {
                    this.updatePlayers();
                    this.updateRiftRaiders();
                    if (i > 0) {
                        if (i <= 2) {
                            this.riftRaidEvent.setName(RIFT_RAID_NAME_COMPONENT.copy().append(" - ").append(Component.translatable("event.witcherworld.riftraid.monsters_remaining", i)));
                        } else {
                            this.riftRaidEvent.setName(RIFT_RAID_NAME_COMPONENT.copy().append(" - Wave: " + this.groupsSpawned));
                        }
                    } else {
                        this.riftRaidEvent.setName(RIFT_RAID_NAME_COMPONENT.copy().append(" - Wave: " + this.groupsSpawned));
                    }
                }

                boolean flag1 = false;
                int k = 0;
                // Refills the rift set after a reload by scanning a box that reaches 60 blocks
                // past the center on each axis.
                if (groupRiftsMap.isEmpty()) {
                    for (RiftEntity riftEntity : this.level.getEntitiesOfClass(RiftEntity.class, new AABB(center).inflate(60))) {
                        if (riftEntity.getPersistentData().getInt("riftRaidId") == this.getId()) {
                            groupRiftsMap.add(riftEntity);
                        }
                    }
                }

                // Collects tagged entities before filing them, then adds them under the current
                // wave key. Set semantics keep each entity listed once.
                Set<LivingEntity> tempToAdd = Sets.newHashSet();
                for (LivingEntity livingEntity : this.level.getEntitiesOfClass(LivingEntity.class, new AABB(center).inflate(60))) {
                    if (livingEntity.getPersistentData().getInt("riftRaidId") == this.getId()) {
                        tempToAdd.add(livingEntity);
                    }
                }
                for (LivingEntity livingEntity : tempToAdd) {
                    this.groupRiftRaiderMap.computeIfAbsent(groupsSpawned, (key) -> {return Sets.newHashSet();});
                    if (!this.groupRiftRaiderMap.get(groupsSpawned).contains(livingEntity)) {
                        this.groupRiftRaiderMap.get(groupsSpawned).add(livingEntity);
                    }
                }


                // Opens rifts until three exist. Each failed search of six attempts raises k, and
                // more than three failures stop the raid.
                while (this.shouldSpawnRifts()) {

                    BlockPos blockpos1 = this.findRandomSpawnPos(k, 6);
                    if (blockpos1 != null) {
                        this.spawnRift(blockpos1);
                    } else {
                        ++k;
                    }

                    if (k > 3) {
                        this.stop();
                        break;
                    }
                }

                // k carries over from the rift loop, so failures in both loops count toward the
                // same limit of three. The horn plays at most once per tick, even if several waves
                // spawn in it.
                while (this.shouldSpawnGroup()) {
                    if (!this.groupRiftsMap.isEmpty()) {
                        this.started = true;
                        // Picks a rift uniformly at random by turning the set into a list on each
                        // pass.
                        BlockPos blockpos = groupRiftsMap.stream().toList().get(this.random.nextInt(0, this.groupRiftsMap.size())).blockPosition();
                        this.spawnGroup(blockpos);
                        if (!flag1) {
                            this.playSound(blockpos);
                            flag1 = true;
                        }
                    } else {
                        ++k;
                    }

                    if (k > 3) {
                        this.stop();
                        break;
                    }
                }

                // Victory needs a started raid, every wave spawned and no raider left. The 40-tick
                // grace then runs before the status flips and the credited players are rewarded.
                if (this.isStarted() && !this.hasMoreWaves() && i == 0) {
                    if (this.postRiftRaidTicks < 40) {
                        ++this.postRiftRaidTicks;
                    } else {
                        this.status = RiftRaid.RaidStatus.VICTORY;

                        for(UUID uuid : this.heroesOfTheVillage) {
                            Entity entity = this.level.getEntity(uuid);
                            // Spectators and entities no longer in the level are skipped; only
                            // server players receive the stat and trigger.
                            if (entity instanceof LivingEntity && !entity.isSpectator()) {
                                LivingEntity livingentity = (LivingEntity)entity;

                                if(livingentity instanceof ServerPlayer serverPlayer) {
                                    serverPlayer.awardStat(Stats.RAID_WIN);
                                    CriteriaTriggers.RAID_WIN.trigger(serverPlayer);
                                }
                            }
                        }
                    }
                }


                // Marks the saved raid data as changed on every ongoing tick that reaches this
                // point.
                this.setDirty();
            } else if (this.isOver()) {
                ++this.celebrationTicks;
                if (this.celebrationTicks >= 140) {
                    this.stop();
                    return;
                }

                if (this.celebrationTicks % 20 == 0) {
                    this.updatePlayers();
                    this.riftRaidEvent.setVisible(true);
                    if (this.isVictory()) {
                        this.riftRaidEvent.setProgress(0.0F);
                        this.riftRaidEvent.setName(RAID_BAR_VICTORY_COMPONENT); // Display message for victory
                    } else {
                        this.riftRaidEvent.setName(RAID_BAR_DEFEAT_COMPONENT); // Display message for defeat
                    }
                }
            }
        }
    }

    /**
     * Makes three single-attempt searches and returns the first position found. It is empty if all
     * three fail.
     */
    private Optional<BlockPos> getValidSpawnPos(int pStrayAmt) {

        for (int i = 0; i < 3; ++i) {
            BlockPos blockpos = this.findRandomSpawnPos(pStrayAmt, 1);

            if (blockpos != null) {
                return Optional.of(blockpos);
            }
        }

        return Optional.empty();
    }

    private boolean hasMoreWaves() {
            return !this.isFinalWave();

    }


    private boolean isFinalWave() {
            // Equality suffices because shouldSpawnGroup never lets groupsSpawned pass numGroups.
            return this.getGroupsSpawned() == this.numGroups;

    }

    /**
     * Gathers raiders to drop first and removes them after the loop, so the sets are not changed
     * while being iterated. A raider is dropped when it was removed, is in another dimension, or
     * is 112 or more blocks from the center (squared distance 12544). It is also dropped when it
     * is older than 600 ticks and this level can't find it by UUID.
     */
    private void updateRiftRaiders() {
        Iterator<Set<LivingEntity>> iterator = this.groupRiftRaiderMap.values().iterator();
        Set<LivingEntity> set = Sets.newHashSet();


        while(iterator.hasNext()) {
            Set<LivingEntity> set1 = iterator.next();

            for(LivingEntity rifRrader : set1) {
                BlockPos blockpos = rifRrader.blockPosition();
                if (rifRrader.isRemoved() || rifRrader.level().dimension() != this.level.dimension() || this.center.distSqr(blockpos) >= 12544.0D ) {
                    set.add(rifRrader);
                } else if (rifRrader.tickCount > 600 && this.level.getEntity(rifRrader.getUUID()) == null) {
                    set.add(rifRrader);
                }
            }
        }

        for(LivingEntity raider : set) {
            // pRegular is true, so each dropped raider's current health also comes off the bar's
            // total.
            this.removeFromRaid(raider, true);
        }
    }

    /**
     * Plays the raid horn for players within 64 horizontal blocks of the location, and for anyone
     * already in the bar audience. The sound is placed 13 blocks from the player toward the
     * location, at the player's height. For a location 50 blocks due east, it lands at x + 13 / 50
     * * 50 = x + 13. Every packet shares one random seed.
     */
    private void playSound(BlockPos pLocation) {
        float f = 13.0F;
        int i = 64;
        Collection<ServerPlayer> collection = this.riftRaidEvent.getPlayers();
        long j = this.random.nextLong();

        for(ServerPlayer serverplayer : this.level.players()) {
            Vec3 vec3 = serverplayer.position();
            Vec3 vec31 = Vec3.atCenterOf(pLocation);
            double d0 = Math.sqrt((vec31.x - vec3.x) * (vec31.x - vec3.x) + (vec31.z - vec3.z) * (vec31.z - vec3.z));
            double d1 = vec3.x + 13.0D / d0 * (vec31.x - vec3.x);
            double d2 = vec3.z + 13.0D / d0 * (vec31.z - vec3.z);
            if (d0 <= 64.0D || collection.contains(serverplayer)) {
                serverplayer.connection.send(new ClientboundSoundPacket(SoundEvents.RAID_HORN, SoundSource.NEUTRAL, d1, serverplayer.getY(), d2, 64.0F, 1.0F, j));
            }
        }
    }

    /**
     * Places the rift at the block's corner coordinates and tags it with this raid's id, so tick
     * can find it again after a reload. It is opened before being added to the level.
     */
    private void spawnRift(BlockPos pPos) {
        RiftEntity riftEntity = new RiftEntity(EntityRegistry.RIFT.get(), this.level);
        riftEntity.setPos(pPos.getX(), pPos.getY(), pPos.getZ());
        riftEntity.getPersistentData().putInt("riftRaidId", this.getId());
        riftEntity.setOpen(true);
        this.level.addFreshEntity(riftEntity);

        this.groupRiftsMap.add(riftEntity);
        this.setDirty();
    }

    /**
     * Spawns wave i = groupsSpawned + 1 at a rift position. totalHealth restarts at zero, so the
     * bar measures only this wave.
     */
    private void spawnGroup(BlockPos pPos) {
        boolean flag = false;
        int i = this.groupsSpawned + 1;
        this.totalHealth = 0.0F;

        // Wave contents come from the rift matched to the biome at the spawn position, or from
        // DEFAULT_BIOME_RIFT when none matches.
        Optional<BiomeRift> biomeRift = BiomeRiftManager.getRiftForBiome(level.getBiome(pPos));
        if (biomeRift.isEmpty()) {
            System.out.println("No Biome Rift Found");
            biomeRift = Optional.of(DEFAULT_BIOME_RIFT);
        }


        for (WaveMob waveMob : biomeRift.get().waveMobs().items) {
            Wave wave = waveMob.getWave(i).orElse(null);

            if (wave != null) {
                // The count is drawn inclusively between minCount and maxCount. For 3 and 4 this
                // is 3 + nextInt(2), giving 3 or 4.
                int mobCount = wave.minCount + random.nextInt(wave.maxCount - wave.minCount + 1);
                for (int j = 0; j < mobCount; j++) {

                    LivingEntity entity = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(waveMob.mobId).create(this.level);
                    if (entity!= null) {
                        this.joinRaid(i, entity, pPos, false);
                    } else {
                        // If the entity type can't create an instance, the rest of this mob's
                        // count is skipped.
                        break;
                    }
                }
            }
        }
        // Adds floor(ln(i + 1) * 2) extra mobs picked by weight. Wave 1 gets floor(1.386) = 1,
        // wave 3 gets floor(2.773) = 2, and wave 7 gets floor(4.159) = 4.
        int extra = (int) Math.floor(Math.log(i + 1) * 2.0d);
        for (int j = 0; j < extra; j++) {
            Optional<WaveMob> waveMob = biomeRift.get().waveMobs().getRandom(this.random, i);
            waveMob.ifPresent(mob -> {
                LivingEntity entity = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(mob.mobId).create(this.level);
                if (entity != null) {
                    this.joinRaid(i, entity, pPos, false);
                }
            });
        }
        // The wave counter rises only after all mobs are added, so they sit under key i, which
        // then equals groupsSpawned.
        this.waveSpawnPos = Optional.empty();
        ++this.groupsSpawned;
        this.updateBossbar();
        this.setDirty();
    }

    /**
     * Registers a raider with the wave, then adds its current health to totalHealth. Fresh mobs
     * (isLoaded false with a rift position) are centred on the block one above it and tagged with
     * wave and raid id before entering the level. The tags let removeFromRaid and tick's scan find
     * them; Mob instances also get finalizeSpawn with the EVENT spawn type.
     */
    public void joinRaid(int groupsSpawnedIn, LivingEntity mobEntity, @Nullable BlockPos riftPos, boolean isLoaded) {
        boolean flag = this.addWaveMob(groupsSpawnedIn, mobEntity);
        if (flag) {

            if (!isLoaded && riftPos != null) {
                mobEntity.setPos((double)riftPos.getX() + 0.5D, (double)riftPos.getY() + 1.0D, (double)riftPos.getZ() + 0.5D);
                mobEntity.setOnGround(true);

                mobEntity.getPersistentData().putInt("riftWave", groupsSpawnedIn);
                mobEntity.getPersistentData().putInt("riftRaidId", this.getId());

                if (mobEntity instanceof Mob mob) {
                    ((Mob) mobEntity).finalizeSpawn(this.level, this.level.getCurrentDifficultyAt(mobEntity.blockPosition()), MobSpawnType.EVENT, null);
                }

                this.level.addFreshEntityWithPassengers(mobEntity);
            }

            this.totalHealth += mobEntity.getHealth();
        }
    }

    public void updateBossbar() {
        // Progress is living raider health over the wave's total, clamped to 0..1. For example, 30
        // of 60 shows 0.5.
        this.riftRaidEvent.setProgress(Mth.clamp(this.getHealthOfLivingRaiders() / this.totalHealth, 0.0F, 1.0F));
    }

    public float getHealthOfLivingRaiders() {
        float f = 0.0F;

        for(Set<LivingEntity> set : this.groupRiftRaiderMap.values()) {
            for(LivingEntity livingentity : set) {
                f += livingentity.getHealth();
            }
        }

        return f;
    }


    /**
     * A wave may spawn only when the countdown is at 0, waves remain and no raider is tracked.
     */
    private boolean shouldSpawnGroup() {
        return this.raidCooldownTicks == 0 && this.groupsSpawned < this.numGroups && this.getTotalRaidersAlive() == 0;
    }

    private boolean shouldSpawnRifts() {
        return this.groupRiftsMap.stream().count() < 3L;
    }

    /**
     * Counts tracked entries; it does not check whether they are still alive.
     */
    public int getTotalRaidersAlive() {
        return this.groupRiftRaiderMap.values().stream().mapToInt(Set::size).sum();
    }

    /**
     * Finds the raider's set through its "riftWave" tag. If the raider was in that set and is
     * dying with a player as kill credit, that player is recorded. With pRegular set, its
     * remaining health comes off the total. A raider with 20 health leaving a 60/60 wave leaves
     * 40/40, so the bar stays full; a dead raider with 0 health changes nothing.
     */
    public void removeFromRaid(LivingEntity entity, boolean pRegular) {
        Set<LivingEntity> set = this.groupRiftRaiderMap.get(entity.getPersistentData().getInt("riftWave"));
        if (set != null) {
            boolean flag = set.remove(entity);
            if (flag) {
                if (entity.isDeadOrDying() && entity.getKillCredit() instanceof ServerPlayer serverPlayer) {
                    this.heroesOfTheVillage.add(serverPlayer.getUUID());
                }
                if (pRegular) {
                    this.totalHealth -= entity.getHealth();
                }
                this.updateBossbar();
                this.setDirty();
            }
        }
    }


    @Nullable
    private BlockPos findRandomSpawnPos(int pStrayAmt, int pAttempts) {
        int i = pStrayAmt == 0 ? 2 : 2 - pStrayAmt;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        SpawnPlacementType spawnplacementtype = SpawnPlacements.getPlacementType(EntityType.RAVAGER);

        for(int j = 0; j < pAttempts; ++j) {
            float f = this.level.random.nextFloat() * ((float)Math.PI * 2F);
            int k = this.center.getX() + Mth.floor(Mth.cos(f) * 16.0F);
            int l = this.center.getZ() + Mth.floor(Mth.sin(f) * 16.0F);
            int i1 = this.level.getHeight(Heightmap.Types.WORLD_SURFACE, k, l);
            mutablePos.set(k, i1, l);

            // Village positions are only accepted once the stray amount reaches 2
            if (!this.level.isVillage(mutablePos) || pStrayAmt >= 2) {
                if (this.level.hasChunksAt(mutablePos.getX() - 10, mutablePos.getZ() - 10, mutablePos.getX() + 10, mutablePos.getZ() + 10) && this.level.isPositionEntityTicking(mutablePos) && (spawnplacementtype.isSpawnPositionOk(this.level, mutablePos, EntityRegistry.RIFT.get()) || this.level.getBlockState(mutablePos.below()).is(Blocks.SNOW) && this.level.getBlockState(mutablePos).isAir())) {

                    return mutablePos;

                }
            }
        }

        return null;
    }

    /**
     * Clears the center block and notifies each neighbour. When a neighbour conducts redstone, the
     * block beyond it in the same direction also gets a neighbour update if it reacts to weak
     * changes. Outside peaceful, 9 to 12 shards drop, since nextInt's upper bound of 13 is
     * exclusive.
     */
    private void destroyMonolith() {
        level.setBlockAndUpdate(center, Blocks.AIR.defaultBlockState());
        for (Direction direction : Direction.values()) {
            BlockPos blockpos1 = center.relative(direction);
            if (this.level.hasChunkAt(blockpos1)) {
                BlockState blockstate = this.level.getBlockState(blockpos1);
                blockstate.onNeighborChange(level, blockpos1, this.center);

                if (blockstate.isRedstoneConductor(level, blockpos1)) {
                    blockpos1 = blockpos1.relative(direction);
                    blockstate = this.level.getBlockState(blockpos1);
                    if (blockstate.getWeakChanges(level, blockpos1)) {
                        this.level.neighborChanged(blockstate, blockpos1, blockstate.getBlock(), this.center, false);
                    }
                }
            }
        }
        if (level.getDifficulty() != Difficulty.PEACEFUL) {
            dropMonolithReward(random.nextInt(9, 13));
        }

    }

    /**
     * Drops the stack at the center block's corner coordinates.
     */
    private void dropMonolithReward(int amount) {
        ItemStack itemStack = new ItemStack(ItemRegistry.STELLACITE_SHARD.get(), amount);
        ItemEntity itemEntity = new ItemEntity(level, center.getX(), center.getY(), center.getZ(), itemStack);
        level.addFreshEntity(itemEntity);
    }


    private boolean addWaveMob(int wave, LivingEntity mobEntity) {
        return this.addWaveMob(wave, mobEntity, true);
    }

    /**
     * Creates the wave's set on first use. An entry with the same UUID is replaced by the given
     * instance, so a reloaded entity object takes over from the stale one. Always returns true.
     */
    public boolean addWaveMob(int wave, LivingEntity mobEntity, boolean pCountHealth) {
        this.groupRiftRaiderMap.computeIfAbsent(wave, (key) -> {return Sets.newHashSet();});
        Set<LivingEntity> set = this.groupRiftRaiderMap.get(wave);
        LivingEntity livingent = null;

        for(LivingEntity livingent1 : set) {
            if (livingent1.getUUID().equals(mobEntity.getUUID())) {
                livingent = livingent1;
                break;
            }
        }

        if (livingent != null) {
            set.remove(livingent);
            set.add(mobEntity);
        }

        set.add(mobEntity);
        this.updateBossbar();
        this.setDirty();
        return true;
    }

    public BlockPos getCenter() {
        return this.center;
    }

    private void setCenter(BlockPos pPos) {
        this.center = pPos;
    }

    public int getId() {
        return this.id;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Requires the level to implement IRiftRaid; the saved raid data is flagged through it.
     */
    private void setDirty() {
        ((IRiftRaid)this.level).getRiftRaids().setDirty();
    }

    /**
     * Saved in lowercase by getName and parsed case-insensitively by getByName; an unknown name
     * parses as ONGOING.
     */
    enum RaidStatus {
        ONGOING,
        VICTORY,
        LOSS,
        STOPPED;

        private static final RiftRaid.RaidStatus[] VALUES = values();

        static RiftRaid.RaidStatus getByName(String name) {
            for(RiftRaid.RaidStatus raidStatus : VALUES) {
                if (name.equalsIgnoreCase(raidStatus.name())) {
                    return raidStatus;
                }
            }

            return RiftRaid.RaidStatus.ONGOING;
        }

        public String getName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }


    /**
     * Fallback wave table with an empty biome list and four mobs weighted 80, 68, 30 and 20.
     * Entries with counts of 0 normally can't be picked as extras; canSpawnAsExtra lets them be.
     * In wave 2, only the first two mobs qualify, giving a total weight of 148. In wave 5, the
     * 0..0 entry marked canSpawnAsExtra still qualifies.
     */
    public static BiomeRift DEFAULT_BIOME_RIFT = new BiomeRift(List.of(), RiftWeightedRandomList.create(new WaveMob(EntityRegistry.DROWNED.getId(), List.of(new Wave(1, 3, 4), new Wave(2, 3 , 4), new Wave(3, 3, 4), new Wave(4, 3, 4), new Wave(5, 5, 6), new Wave(6, 4, 5), new Wave(7, 4, 5)), 80), new WaveMob(EntityRegistry.HARPY.getId(), List.of(new Wave(1, 2, 3), new Wave(2, 2 , 3), new Wave(3, 3, 4), new Wave(4, 3, 4), new Wave(5, 2, 3), new Wave(6, 4, 4), new Wave(7, 4, 5)), 68), new WaveMob(EntityRegistry.WRAITH.getId(), List.of(new Wave(1, 1, 2), new Wave(2, 0 , 0), new Wave(3, 0, 0), new Wave(4, 1, 2), new Wave(5, 0, 0, true), new Wave(6, 2, 3), new Wave(7, 2, 4)), 30), new WaveMob(EntityRegistry.NOONWRAITH.getId(), List.of(new Wave(1, 0, 0), new Wave(2, 0 , 0), new Wave(3, 1, 1), new Wave(4, 0, 0), new Wave(5, 2, 2), new Wave(6, 0, 0), new Wave(7, 0, 0, true)), 20)));

    /**
     * A leading "#" marks a biome tag rather than a single biome id. toString puts the "#" back,
     * so the codec round-trips the string.
     */
    public record ResourceOrTag(ResourceLocation id, boolean isTag) {

        public static ResourceOrTag fromString(String id) {
            boolean isTag = id.startsWith("#");
            ResourceLocation resourceLocation = ResourceLocation.parse(isTag ? id.substring(1) : id);
            return new ResourceOrTag(resourceLocation, isTag);
        }

        public static final Codec<ResourceOrTag> CODEC = Codec.STRING.xmap(ResourceOrTag::fromString, ResourceOrTag::toString);

        /**
         * A plain id matches that exact biome; a tag id matches any biome in the tag.
         */
        public boolean matches(Holder<Biome> biome) {
            if (!isTag && biome.is(id))
                return true;

            if (isTag) {
                TagKey<Biome> biomeTagKey = TagKey.create(Registries.BIOME, id);
                return biome.is(biomeTagKey);
            }

            return false;
        }

        @Override
        public String toString() {
            return (isTag ? "#" : "") + id;
        }
    }

    /**
     * Pairs the biomes a rift applies to with its weighted mobs; the codec reads the "biomes" and
     * "waveMobs" fields.
     */
    public record BiomeRift(List<ResourceOrTag> biomes, RiftWeightedRandomList<WaveMob> waveMobs) {
        public static final Codec<BiomeRift> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceOrTag.CODEC.listOf().fieldOf("biomes").forGetter(BiomeRift::biomes),
                RiftWeightedRandomList.codec(WaveMob.CODEC).fieldOf("waveMobs").forGetter(c -> c.waveMobs)
        ).apply(instance, BiomeRift::new));
    }

    /**
     * Immutable weighted list whose total weight is computed once at construction. The wave-aware
     * lookups recompute weight over their filtered subsets.
     */
    public static class RiftWeightedRandomList<E extends WaveMob> {
        private final int totalWeight;
        private final ImmutableList<E> items;

        RiftWeightedRandomList(List<? extends E> pItems) {
            this.items = ImmutableList.copyOf(pItems);
            this.totalWeight = WeightedRandom.getTotalWeight(pItems);
        }

        public static <E extends WaveMob> RiftWeightedRandomList<E> create() {
            return new RiftWeightedRandomList<>(ImmutableList.of());
        }

        @SuppressWarnings("unchecked")
        @SafeVarargs
        public static <E extends WaveMob> RiftWeightedRandomList<E> create(E... pItems) {
            return new RiftWeightedRandomList<>(ImmutableList.copyOf(pItems));
        }

        public static <E extends WaveMob> RiftWeightedRandomList<E> create(List<E> pItems) {
            return new RiftWeightedRandomList<>(pItems);
        }

        public boolean isEmpty() {
            return this.items.isEmpty();
        }

        /**
         * Draws a number below the total weight and walks the entries to the one whose weight
         * range contains it; a total of 0 yields empty.
         */
        public Optional<E> getRandom(RandomSource pRandom) {
            if (this.totalWeight == 0) {
                return Optional.empty();
            } else {
                int i = pRandom.nextInt(this.totalWeight);
                return WeightedRandom.getWeightedItem(this.items, i);
            }
        }

        public Optional<E> getRandom(RandomSource pRandom, int wave) {
            // Only mobs with an entry for this wave that has a positive maxCount or
            // canSpawnAsExtra take part; with none left, the result is empty.
            List<E> temp = items.stream().filter(e -> e.waves.stream().anyMatch(w -> w.wave == wave && (w.maxCount > 0 || w.canSpawnAsExtra))).toList();
            int tempWeight = WeightedRandom.getTotalWeight(temp);
            if (tempWeight == 0) {
                return Optional.empty();
            } else {
                int i = pRandom.nextInt(tempWeight);
                return WeightedRandom.getWeightedItem(temp, i);
            }
        }

        public Optional<E> getRandom(RandomSource pRandom, int wave, List<WaveMob> currentlyAdded) {
            // Like the wave overload, but it also leaves out mobs already in currentlyAdded before
            // weighting.
            List<E> temp = items.stream().filter(e -> !currentlyAdded.contains(e)).filter(e -> e.waves.stream().anyMatch(w -> w.wave == wave && (w.maxCount > 0 || w.canSpawnAsExtra))).toList();
            int tempWeight = WeightedRandom.getTotalWeight(temp);
            if (tempWeight == 0) {
                return Optional.empty();
            } else {
                int i = pRandom.nextInt(tempWeight);
                return WeightedRandom.getWeightedItem(temp, i);
            }
        }


        public List<E> unwrap() {
            return this.items;
        }

        /**
         * Serialises as a plain list of entries and recomputes the total weight when decoding.
         */
        public static <E extends WaveMob> Codec<RiftWeightedRandomList<E>> codec(Codec<E> pWeightedEntryCodec) {
            return pWeightedEntryCodec.listOf().xmap(RiftWeightedRandomList::create, RiftWeightedRandomList::unwrap);
        }

        /**
         * Equal when the total weights and item lists are equal.
         */
        public boolean equals(@Nullable Object pOther) {
            if (this == pOther) {
                return true;
            } else if (pOther != null && this.getClass() == pOther.getClass()) {
                RiftWeightedRandomList<?> weightedrandomlist = (RiftWeightedRandomList)pOther;
                return this.totalWeight == weightedrandomlist.totalWeight && Objects.equals(this.items, weightedrandomlist.items);
            } else {
                return false;
            }
        }

        public int hashCode() {
            return Objects.hash(this.totalWeight, this.items);
        }
    }



    /**
     * A spawnable entity id with its per-wave counts and a selection weight for extra spawns.
     */
    public static class WaveMob extends WeightedEntry.IntrusiveBase {
        ResourceLocation mobId;
        List<Wave> waves;

        public static final Codec<WaveMob> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("mobId").forGetter(c -> c.mobId),
                Wave.CODEC.listOf().fieldOf("waves").forGetter(c -> c.waves),
                Weight.CODEC.fieldOf("weight").forGetter(WeightedEntry::getWeight)
        ).apply(instance, WaveMob::new));

        public WaveMob(ResourceLocation mobId, List<Wave> waves, int weight) {
            super(Weight.of(weight));
            this.mobId = mobId;
            this.waves = waves;
        }

        public WaveMob(ResourceLocation mobId, List<Wave> waves, Weight weight) {
            super(weight);
            this.mobId = mobId;
            this.waves = waves;
        }

        /**
         * Returns the first entry for the given wave number, or empty if the mob has none.
         */
        public Optional<Wave> getWave(int wave) {
            return waves.stream().filter(w -> w.wave == wave).findFirst();
        }
    }

    /**
     * minCount and maxCount are inclusive bounds. canSpawnAsExtra is optional in data and defaults
     * to false.
     */
    public static record Wave(int wave, int minCount, int maxCount, boolean canSpawnAsExtra) {
        public static final Codec<Wave> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("wave").forGetter(c -> c.wave),
                Codec.INT.fieldOf("minCount").forGetter(c -> c.minCount),
                Codec.INT.fieldOf("maxCount").forGetter(c -> c.maxCount),
                Codec.BOOL.optionalFieldOf("canSpawnAsExtra", false).forGetter(c -> c.canSpawnAsExtra)
        ).apply(instance, Wave::new));

        Wave(int wave, int minCount, int maxCount) {
            this(wave, minCount, maxCount, false);
        }
    }

    /**
     * Writes the persistent fields under the keys the loading constructor reads. Raider sets,
     * rifts, waveSpawnPos and celebrationTicks are not written.
     */
    public CompoundTag save(CompoundTag pCompound) {
        pCompound.putInt("Id", this.id);
        pCompound.putBoolean("Started", this.started);
        pCompound.putBoolean("Active", this.active);
        pCompound.putLong("TicksActive", this.ticksActive);
        pCompound.putInt("RiftRaidLevel", this.riftRaidLevel);
        pCompound.putInt("GroupsSpawned", this.groupsSpawned);
        pCompound.putInt("PreRiftRaidTicks", this.raidCooldownTicks);
        pCompound.putInt("PostRiftRaidTicks", this.postRiftRaidTicks);
        pCompound.putFloat("TotalHealth", this.totalHealth);
        pCompound.putInt("NumGroups", this.numGroups);
        pCompound.putString("Status", this.status.getName());
        pCompound.putInt("CX", this.center.getX());
        pCompound.putInt("CY", this.center.getY());
        pCompound.putInt("CZ", this.center.getZ());
        ListTag listtag = new ListTag();

        for(UUID uuid : this.heroesOfTheVillage) {
            listtag.add(NbtUtils.createUUID(uuid));
        }

        pCompound.put("HeroesOfTheVillage", listtag);
        return pCompound;
    }
}

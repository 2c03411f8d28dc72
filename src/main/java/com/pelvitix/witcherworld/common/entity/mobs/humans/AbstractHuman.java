/*
 * Base for the mod's human NPCs: a pathfinding mob run by a SmartBrainLib brain that also carries
 * synced faction, profession, skin variant, dialogue and anger data. Each server tick, tick maps
 * the biome under the entity to a region and moves its faction toward the region's owner, which it
 * reads from FactionReputationData. Meanwhile customServerAiStep ticks the brain and switches
 * guards between fighting and idling. On death it reports the killer to visible reputation
 * handlers and releases its remembered points of interest. Save and load write each synced value
 * and the brain memories to entity NBT through static helpers that accept any LivingEntity.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcVariant;
import com.pelvitix.witcherworld.common.world.factions.FactionReputationData;
import com.pelvitix.witcherworld.core.dialogue.Dialogue;
import com.pelvitix.witcherworld.core.registry.DataSerializersRegistry;
import com.pelvitix.witcherworld.core.registry.DialogueRegistry;
import com.pelvitix.witcherworld.core.registry.FactionRegistry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;
import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.DataResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ReputationEventHandler;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.ExpirableValue;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.village.ReputationEventType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.pathfinder.PathType;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyHostileSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

/**
 * The NeutralMob, holder and brain-owner methods below all read and write the synced entity data
 * entries declared here, so client and server see the same faction, profession, variant and
 * dialogue.
 */
public abstract class AbstractHuman extends PathfinderMob implements SmartBrainOwner<AbstractHuman>, NeutralMob, QuestHolder, DialogHolder, FactionHolder {
    /**
     * Maps each point-of-interest memory to a test the point must pass before this entity releases
     * it. A JOB_SITE point must match the job site held by this entity's profession.
     */
    public static final Map<MemoryModuleType<GlobalPos>, BiPredicate<AbstractHuman, Holder<PoiType>>> POI_MEMORIES = ImmutableMap.of(MemoryModuleType.HOME, (human, poiType) -> {
        return poiType.is(PoiTypes.HOME);
    }, MemoryModuleType.JOB_SITE, (human, poiType) -> {
        return human.getHumanData().getProfession().heldJobSite().test(poiType);
    }, MemoryModuleType.POTENTIAL_JOB_SITE, (human, poiType) -> {
        return VillagerProfession.ALL_ACQUIRABLE_JOBS.test(poiType);
    }, MemoryModuleType.MEETING_POINT, (human, poiType) -> {
        return poiType.is(PoiTypes.MEETING);
    });
    /**
     * The value held here is a mutable object, so changing its fields does not by itself mark the
     * entry dirty; setFaction re-sets it with force so clients receive the change.
     */
    public static final EntityDataAccessor<FactionDataSerializer> FACTION_DATA = SynchedEntityData.defineId(AbstractHuman.class, DataSerializersRegistry.FACTION_DATA.get());
    private static final EntityDataAccessor<HumanData> HUMAN_DATA = SynchedEntityData.defineId(AbstractHuman.class, DataSerializersRegistry.HUMAN_DATA.get());
    private static final EntityDataAccessor<VillagerNpcVariant> DATA_VARIANT_ID = SynchedEntityData.defineId(AbstractHuman.class, DataSerializersRegistry.VILLAGER_NPC_TYPE.get());
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.defineId(AbstractHuman.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Dialogue> DIALOGUE = SynchedEntityData.defineId(AbstractHuman.class, DataSerializersRegistry.DIALOGUE.get());
    /**
     * rangeOfSeconds converts seconds to ticks at 20 per second, so a sample falls between 400 and
     * 780 ticks.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.rangeOfSeconds(20, 39);
    /**
     * Kept only as a plain field, not in synced data; the NeutralMob save helpers write and read
     * it.
     */
    @Nullable
    private UUID persistentAngerTarget;



    protected AbstractHuman(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // A malus of 16 makes nodes near fire costly to path through, and -1 marks burning nodes
        // as impassable.
        this.setPathfindingMalus(PathType.DANGER_FIRE, 16.0F);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0F);
        ((GroundPathNavigation)this.getNavigation()).setCanOpenDoors(true);
        this.getNavigation().setCanFloat(true);
        this.setCanPickUpLoot(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FACTION_DATA, new FactionDataSerializer());
        // Placeholder data with blank name parts and no profession; until real data is set,
        // tryDeffend treats the entity as a non-guard and the JOB_SITE test uses the NONE
        // profession.
        builder.define(HUMAN_DATA, new HumanData(new HumanName(" ", " ", " "), VillagerProfession.NONE, true));
        builder.define(DATA_VARIANT_ID, VillagerNpcVariant.NPC_1);
        builder.define(DATA_REMAINING_ANGER_TIME, 0);
        // The default dialogue comes from the dialogue registry entry EMPTY, so that registry must
        // be reachable through registryAccess when the entity is built.
        builder.define(DIALOGUE, this.registryAccess().registryOrThrow(DialogueRegistry.RegistryHandler.DIALOGUE_REGISTRY).get(DialogueRegistry.EMPTY));

    }


    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // Server only, because updateRegionAndFaction casts the level to ServerLevel and reads
            // world saved data.
            this.updateRegionAndFaction();
        }
    }

    public void setHumanData(HumanData data) {
        this.entityData.set(HUMAN_DATA, data);
    }

    public ResourceLocation getResourceLocation() {
        return this.getVariant().getTexture();
    }

    @Nullable
    @Override
    public List<Dialogue> getRandomDialogue() {
        return List.of(this.registryAccess().registryOrThrow(DialogueRegistry.RegistryHandler.DIALOGUE_REGISTRY)
                .get(DialogueRegistry.PEASANT_1_DIALOGUE));
    }

    public Dialogue getDialogueData() {
        return this.entityData.get(DIALOGUE);
    }

    public void setDialogueData(Dialogue data) {
        this.entityData.set(DIALOGUE, data);
    }

    public HumanData getHumanData() {
        return this.entityData.get(HUMAN_DATA);
    }

    public VillagerNpcVariant getVariant() {
        return this.entityData.get(DATA_VARIANT_ID);
    }

    public void setHumanVariant(VillagerNpcVariant variant) {
        this.entityData.set(DATA_VARIANT_ID, variant);
    }

    private void updateRegionAndFaction() {
        // 1 - Bioma atual determina a região lógica atual
        ServerLevel level = (ServerLevel) this.level();
        // The loop keeps only the first region that lists this biome, because it breaks on the
        // first match; with no match the region id stays an empty string.
        ResourceKey<Biome> currentBiome = level.getBiome(this.blockPosition()).unwrapKey().orElse(null);

        String foundRegionId = "";
        for (FactionRegistry.Region region : FactionRegistry.getAllRegions()) {
            if (region.biomes().contains(currentBiome)) {
                foundRegionId = region.id();
                break;
            }
        }

        this.getFactionData().setCurrentRegionId(foundRegionId);

        // 2 - Consulta quem domina essa região no SavedData
        if (this.getFactionData().getCurrentRegionId() != null && !this.getFactionData().getCurrentRegionId().isEmpty()) {
            FactionReputationData data = FactionReputationData.get(level);
            String owner = data.getRegionOwner(this.getFactionData().getCurrentRegionId());

            if (owner != null && !owner.isEmpty()) {
                // Uma facção domina essa região
                this.getFactionData().setCurrentFactionId(owner);

                // Se a Faction difere da dominante, passa a seguir a dominante
                if (!this.getFaction().equals(this.getFactionData().getCurrentFactionId())) {
                    this.setFaction(this.getFactionData().getCurrentFactionId());
                }
            } else {
                // Ninguém domina -> usa a região como identificação alternativa
                this.getFactionData().setCurrentFactionId(this.getFactionData().getCurrentRegionId());
            }
            // Reached in both branches, so in an unowned region an entity keeps any faction it
            // already has and adopts the region id only when it has none.
            if (this.getFaction().isEmpty()) {
                this.setFaction(this.getFactionData().getCurrentFactionId());
            }
        } else {
            // Nem região encontrada -> vazio
            this.getFactionData().setCurrentFactionId("");
        }
    }

    /**
     * Returns the id derived from the region on the last tick, which differs from getFaction when
     * the region is unowned and the entity already followed another faction.
     */
    public String getCurrentFaction() {
        return this.entityData.get(FACTION_DATA).getCurrentFactionId();
    }

    public String getCurrentRegionId() {
        return this.entityData.get(FACTION_DATA).getCurrentRegionId();
    }

    @Override
    public Quest<?> getQuest() {
        return null;
    }

    @Override
    public String getFaction() {
        return this.entityData.get(FACTION_DATA).getCurrentFaction();
    }

    public FactionDataSerializer getFactionData() {
        return this.entityData.get(FACTION_DATA);
    }

    @Override
    public void setFaction(String faction) {
        this.entityData.get(FACTION_DATA).setCurrentFaction(faction);
        this.entityData.set(FACTION_DATA, this.entityData.get(FACTION_DATA), true);
    }

    public void aiStep() {
        super.aiStep();
        this.updateSwingTime();

        if (!this.level().isClientSide) {
            // The countdown of persistent anger runs on the server each AI step.
            this.updatePersistentAnger((ServerLevel)this.level(), true);
        }
    }

    public int getRemainingPersistentAngerTime() {
        return this.entityData.get(DATA_REMAINING_ANGER_TIME);
    }

    public void setRemainingPersistentAngerTime(int time) {
        this.entityData.set(DATA_REMAINING_ANGER_TIME, time);
    }

    @Nullable
    public UUID getPersistentAngerTarget() {
        return this.persistentAngerTarget;
    }

    public void setPersistentAngerTarget(@Nullable UUID uuid) {
        this.persistentAngerTarget = uuid;
    }

    public void startPersistentAngerTimer() {
        // Each call draws a new duration from 400 to 780 ticks and replaces any time that remains.
        this.setRemainingPersistentAngerTime(PERSISTENT_ANGER_TIME.sample(this.random));
    }

    public boolean isPersistenceRequired() {
        // Always true, so the entity is never despawned for being far from players.
        return true;
    }

    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider(this);
    }

    protected void customServerAiStep() {
        super.customServerAiStep();
        this.tickBrain(this);
        // Runs after the brain tick, so it sees the attack target as that tick left it.
        tryDeffend((ServerLevel) this.level());
    }

    public void tryDeffend(ServerLevel level) {
        // Compares by identity with the registered guard profession object; any other profession
        // skips this method.
        if(getHumanData().getProfession() == VillagerProfessionRegistry.GUARD.get()) {
            if(this.brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
                this.brain.setActiveActivityIfPossible(Activity.FIGHT);
            }
            else {
                // Activities are compared by name, and only an active FIGHT is replaced with IDLE,
                // so other non-core activities continue.
                if(this.brain.getActiveNonCoreActivity().isPresent() && this.brain.getActiveNonCoreActivity().get().getName().equals(Activity.FIGHT.getName()))
                   this.brain.setActiveActivityIfPossible(Activity.IDLE);
            }
        }
    }

    protected void sendDebugPackets() {
        super.sendDebugPackets();
        DebugPackets.sendEntityBrain(this);
    }

    @Nullable
    public SmartBrainSchedule getSchedule() {
        return SmartBrainOwner.super.getSchedule();
    }

    public List<? extends ExtendedSensor<? extends AbstractHuman>> getSensors() {
        return List.of(new NearbyPlayersSensor(), new NearbyHostileSensor(), new NearbyLivingEntitySensor(), new HurtBySensor());
    }

    public void die(DamageSource cause) {
        WitcherWorld.LOGGER.info("Human {} died, message: '{}'", this, cause.getLocalizedDeathMessage(this).getString());
        Entity entity = cause.getEntity();
        // The cause has no entity for damage such as falling, in which case no witness is told.
        if (entity != null) {
            this.tellWitnessesThatIWasMurdered(entity);
        }

        // Points of interest are released before super.die, while the brain memories that hold
        // their positions are still readable.
        this.releaseAllPois();
        super.die(cause);
    }

    private void tellWitnessesThatIWasMurdered(Entity murderer) {
        Level level = this.level();
        if (level instanceof ServerLevel serverlevel) {
            Optional<NearestVisibleLivingEntities> optional = this.brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES);
            if (!optional.isEmpty()) {
                NearestVisibleLivingEntities nearestvisiblelivingentities = optional.get();
                // Only visible entities that handle reputation events receive the VILLAGER_KILLED
                // event naming the killer.
                nearestvisiblelivingentities.findAll(ReputationEventHandler.class::isInstance).forEach((witness) -> {
                    serverlevel.onReputationEvent(ReputationEventType.VILLAGER_KILLED, murderer, (ReputationEventHandler)witness);
                });
            }
        }
    }

    private void releaseAllPois() {
        this.releasePoi(MemoryModuleType.HOME);
        this.releasePoi(MemoryModuleType.JOB_SITE);
        this.releasePoi(MemoryModuleType.POTENTIAL_JOB_SITE);
        this.releasePoi(MemoryModuleType.MEETING_POINT);
    }

    public void releasePoi(MemoryModuleType<GlobalPos> memoryType) {
        // On the client this does nothing, since point-of-interest tickets exist only on the
        // server.
        if (this.level() instanceof ServerLevel) {
            MinecraftServer minecraftserver = ((ServerLevel)this.level()).getServer();
            this.brain.getMemory(memoryType).ifPresent((globalPos) -> {
                // The remembered position carries its own dimension, so the point is looked up in
                // that level rather than the entity's; an unloaded or unknown dimension skips the
                // release.
                ServerLevel serverlevel = minecraftserver.getLevel(globalPos.dimension());
                if (serverlevel != null) {
                    PoiManager poimanager = serverlevel.getPoiManager();
                    Optional<Holder<PoiType>> optional = poimanager.getType(globalPos.pos());
                    // Only the four keys of POI_MEMORIES have a predicate, and those four are the
                    // memories releaseAllPois passes.
                    BiPredicate<AbstractHuman, Holder<PoiType>> bipredicate = POI_MEMORIES.get(memoryType);
                    // A ticket is released only if the block still holds a point of interest whose
                    // type passes the memory's test, so a point that was removed or changed type
                    // is left alone.
                    if (optional.isPresent() && bipredicate.test(this, optional.get())) {
                        poimanager.release(globalPos.pos());
                        DebugPackets.sendPoiTicketCountPacket(serverlevel, globalPos.pos());
                    }

                }
            });
        }
    }

    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);

        // Brain memories go first under the "Brain" key, and readAdditionalSaveData restores them
        // in the same order.
        saveBrainToTag(compound, this);

        // Faction data is saved whenever a faction is assigned. Otherwise it is left out, and
        // after a load the defaults stay until the next tick recomputes them.
        if(!this.getFactionData().getCurrentFaction().isEmpty())
            FactionDataSerializer.CODEC.encodeStart(NbtOps.INSTANCE, getFactionData())
                    .resultOrPartial()
                    .ifPresent(tag -> compound.put("FactionData", tag));

        //Human Data
        HumanData.CODEC.encodeStart(NbtOps.INSTANCE, getHumanData())
                .resultOrPartial()
                .ifPresent(tag -> compound.put("HumanData", tag));

        // The variant is stored as its numeric id and turned back into a variant with byId on
        // load.
        compound.putInt("variant", this.getVariant().id);
        //Persistant NBT
        addPersistentAngerSaveData(compound);

        //Dialog Data
        Dialogue.CODEC.encodeStart(NbtOps.INSTANCE, getDialogueData())
                .resultOrPartial()
                .ifPresent(tag -> compound.put("DialogueData", tag));
    }

    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);

        // Each block below applies a value only when its key holds a compound; otherwise the
        // default from defineSynchedData remains.
        readBrainFromTag(compound, this);

        //Faction Data
        if(compound.contains("FactionData", Tag.TAG_COMPOUND)) {
            FactionDataSerializer.CODEC.parse(NbtOps.INSTANCE, compound.get("FactionData"))
                    .resultOrPartial()
                    .ifPresent(data -> this.entityData.set(FACTION_DATA, data));
        }

        //Human Data
        if(compound.contains("HumanData", Tag.TAG_COMPOUND)) {
            HumanData.CODEC.parse(NbtOps.INSTANCE, compound.get("HumanData"))
                    .resultOrPartial()
                    .ifPresent(data -> this.entityData.set(HUMAN_DATA, data));
        }

        this.setHumanVariant(VillagerNpcVariant.byId(compound.getInt("variant")));

        //Persistant NBT
        this.readPersistentAngerSaveData(this.level(), compound);

        //Dialog Data
        if(compound.contains("DialogueData", Tag.TAG_COMPOUND)) {
            Dialogue.CODEC.parse(NbtOps.INSTANCE, compound.get("DialogueData"))
                    .resultOrPartial()
                    .ifPresent(data -> this.entityData.set(DIALOGUE, data));
        }
    }

    public static void readBrainFromTag(CompoundTag saveTag, LivingEntity entity) {
        if (saveTag.contains("Brain", Tag.TAG_COMPOUND)) {
            CompoundTag brainTag = saveTag.getCompound("Brain");
            if (brainTag.contains("memories", Tag.TAG_COMPOUND)) {
                CompoundTag memories = brainTag.getCompound("memories");
                // The loop walks the memory types registered in this entity's brain, not the keys
                // in the tag, so saved entries for other memory types are ignored.
                Iterator iterator = entity.getBrain().getMemories().keySet().iterator();
                while(iterator.hasNext()) {
                    MemoryModuleType<?> memroyModuleType = (MemoryModuleType)iterator.next();
                    // Does nothing; readBrainMemory runs for every memory type whatever this test
                    // gives.
                    if (memroyModuleType.getCodec().isPresent()) {
                    }
                    readBrainMemory(memories, entity, memroyModuleType);
                }
            }
        }
    }

    public static <U> void readBrainMemory(CompoundTag memoriesTag, LivingEntity entity, MemoryModuleType<U> memroyModuleType) {
        ResourceLocation resourcelocation = BuiltInRegistries.MEMORY_MODULE_TYPE.getKey(memroyModuleType);
        // The tag key is the memory type's registry id as a string, matching saveBrainMemory;
        // without that key the current memory stays untouched.
        if (memoriesTag.contains(resourcelocation.toString())) {
            CompoundTag compoundtag = memoriesTag.getCompound(resourcelocation.toString());
            // A memory type with no codec yields an empty Optional here, so nothing is read or
            // erased for it.
            memroyModuleType.getCodec().map((codec) -> {
                return codec.parse(NbtOps.INSTANCE, compoundtag);
            }).map(DataResult::resultOrPartial).ifPresent((memoryValue) -> {
                // A parse that gives no value erases the memory rather than keeping an old one; a
                // parsed value is restored together with its remaining time to live.
                if (memoryValue.isPresent()) {
                    entity.getBrain().setMemoryWithExpiry(memroyModuleType, ((ExpirableValue)memoryValue.get()).getValue(), ((ExpirableValue)memoryValue.get()).getTimeToLive());
                } else {
                    entity.getBrain().eraseMemory(memroyModuleType);
                }

            });
        }
    }

    public static void saveBrainToTag(CompoundTag saveTag, LivingEntity entity) {
        CompoundTag brainRoot = new CompoundTag();
        // The "Brain" and "memories" compounds are always written, even when no memory is saved.
        saveTag.put("Brain", brainRoot);
        CompoundTag memories = new CompoundTag();
        brainRoot.put("memories", memories);
        Iterator iterator = entity.getBrain().getMemories().keySet().iterator();

        while(iterator.hasNext()) {
            MemoryModuleType<?> memroyModuleType = (MemoryModuleType)iterator.next();
            saveBrainMemory(memories, entity, memroyModuleType);
        }

    }

    public static <U> void saveBrainMemory(CompoundTag tag, LivingEntity entity, MemoryModuleType<U> memroyModuleType) {
        // A memory is written only when its type has a codec and the brain holds a value for it;
        // the value is encoded with its expiry so loading can restore both.
        memroyModuleType.getCodec().flatMap((codec) -> {
            return entity.getBrain().getMemories().get(memroyModuleType).flatMap((memoryValue) -> {
                return codec.encodeStart(NbtOps.INSTANCE, (ExpirableValue<U>)memoryValue).resultOrPartial();
            });
        }).ifPresent((valueTag) -> {
            // The registry id string is the key readBrainMemory looks for.
            ResourceLocation resourcelocation = BuiltInRegistries.MEMORY_MODULE_TYPE.getKey(memroyModuleType);
            tag.put(resourcelocation.toString(), valueTag);
        });
    }
}

/*
 * Defines the villager NPC mob: four synced values (profession data, skin variant, hobby,
 * reaction), a vanilla Brain with two mod sensors, and the activities the brain switches between.
 * The LivingEntity constructor builds the brain through makeBrain, which wires the activities and
 * picks a schedule from the current hobby; setHobby later swaps the schedule when the hobby
 * changes. Each server tick customServerAiStep lets the schedule choose the activity and then
 * ticks the brain. finalizeSpawn randomises the four values for new mobs, and the save methods
 * write them to NBT and read them back through the same setters.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc;

import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.GetHome;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.SetWalkTargetAwayFrom;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.SetWalkTargetToPoi;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.SleepAtHome;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.WakeUp;
import com.pelvitix.witcherworld.common.entity.mobs.npc.goals.NpcDrinkBeerAtTabern;
import com.pelvitix.witcherworld.common.entity.mobs.npc.goals.NpcUseItemBehavior;
import com.pelvitix.witcherworld.common.entity.mobs.npc.goals.ReactToEnemy;
import com.pelvitix.witcherworld.core.registry.ActivityRegistry;
import com.pelvitix.witcherworld.core.registry.DataSerializersRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.ScheduleRegistry;
import com.pelvitix.witcherworld.core.registry.SensorsRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import io.netty.buffer.ByteBuf;

import java.util.Optional;
import java.util.function.IntFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ByIdMap;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRetaliateTarget;

import org.jetbrains.annotations.Nullable;

/**
 * First-generation villager NPC on a vanilla brain. Its profession and gender, skin, hobby and
 * reaction to hostiles are synced to clients and saved. Drunkards follow the drunken schedule and
 * spend their GET_DRUNK hours at the tavern; the others follow the lazy one. Fighters attack the
 * nearest hostile, the others run from it.
 */
public class VillagerNpcEntity extends PathfinderMob {
    /**
     * Each accessor is defined against a serializer fetched from DataSerializersRegistry when the
     * class initialises.
     */
    private static final EntityDataAccessor<VillagerNpcData> DATA_NPC = SynchedEntityData.defineId(VillagerNpcEntity.class, DataSerializersRegistry.VILLAGER_NPC_DATA.get());
    private static final EntityDataAccessor<VillagerNpcVariant> DATA_VARIANT = SynchedEntityData.defineId(VillagerNpcEntity.class, DataSerializersRegistry.VILLAGER_NPC_TYPE.get());
    private static final EntityDataAccessor<VillagerHobbies> DATA_HOBBY = SynchedEntityData.defineId(VillagerNpcEntity.class, DataSerializersRegistry.VILLAGER_NPC_HOBBY.get());
    private static final EntityDataAccessor<VillagerReaction> DATA_REACTION = SynchedEntityData.defineId(VillagerNpcEntity.class, DataSerializersRegistry.VILLAGER_NPC_REACTION.get());

    /**
     * Memory slots the brain is built with; they include SECONDARY_JOB_SITE, NEAREST_HOSTILE and
     * MEETING_POINT, which the two mod sensors fill and the activities below read.
     */
    private static final ImmutableList<MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.LOOK_TARGET, MemoryModuleType.WALK_TARGET, MemoryModuleType.PATH, MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE,
            MemoryModuleType.NEAREST_LIVING_ENTITIES, MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryModuleType.NEAREST_PLAYERS,
            MemoryModuleType.NEAREST_VISIBLE_PLAYER, MemoryModuleType.NEAREST_HOSTILE, MemoryModuleType.HURT_BY, MemoryModuleType.HURT_BY_ENTITY,
            MemoryModuleType.ATTACK_TARGET, MemoryModuleType.ATTACK_COOLING_DOWN, MemoryModuleType.MEETING_POINT, MemoryModuleType.HOME,
            MemoryModuleType.NEAREST_BED, MemoryModuleType.LAST_SLEPT, MemoryModuleType.LAST_WOKEN, MemoryModuleType.SECONDARY_JOB_SITE);

    public VillagerNpcEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * ATTACK_DAMAGE sets the base damage of the melee attack used in FIGHT, and FOLLOW_RANGE 48
     * equals the tavern search radius in VillagerNpcSpecificSensor.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.5D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // These defaults hold until finalizeSpawn or a load replaces them: no profession, male,
        // skin NPC_1, no hobby, FLEE.
        builder.define(DATA_NPC, new VillagerNpcData(VillagerProfession.NONE, true));
        builder.define(DATA_VARIANT, VillagerNpcVariant.NPC_1);
        builder.define(DATA_HOBBY, VillagerHobbies.NONE);
        builder.define(DATA_REACTION, VillagerReaction.FLEE);
    }

    public VillagerNpcData getVillagerData() {
        return this.entityData.get(DATA_NPC);
    }

    /**
     * Setting entity data marks it dirty, so the value reaches tracking clients on the next sync.
     */
    public void setVillagerData(VillagerNpcData data) {
        this.entityData.set(DATA_NPC, data);
    }

    public VillagerNpcVariant getVariant() {
        return this.entityData.get(DATA_VARIANT);
    }

    public void setVariant(VillagerNpcVariant variant) {
        this.entityData.set(DATA_VARIANT, variant);
    }

    public VillagerHobbies getHobby() {
        return this.entityData.get(DATA_HOBBY);
    }

    /**
     * The hobby picks the daily schedule, so the brain's schedule changes with it.
     */
    public void setHobby(VillagerHobbies hobby) {
        this.entityData.set(DATA_HOBBY, hobby);
        // The running activity does not change here; customServerAiStep applies the new schedule
        // on its next update.
        this.getBrain().setSchedule(hobby == VillagerHobbies.DRUNK ? ScheduleRegistry.DRUNKEN_VILLAGER.get() : ScheduleRegistry.LAZY_VILLAGER.get());
    }

    public VillagerReaction getReaction() {
        return this.entityData.get(DATA_REACTION);
    }

    public void setReaction(VillagerReaction reaction) {
        this.entityData.set(DATA_REACTION, reaction);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<VillagerNpcEntity> getBrain() {
        // The cast holds because makeBrain builds the brain from brainProvider, which is typed to
        // this class.
        return (Brain<VillagerNpcEntity>) super.getBrain();
    }

    @Override
    protected Brain.Provider<VillagerNpcEntity> brainProvider() {
        // NEAREST_LIVING_ENTITIES fills the visible-entities memory that NPC_SPECIFIC_SENSOR
        // searches for hostiles, and HURT_BY fills the memory SetRetaliateTarget reads.
        return Brain.provider(MEMORY_TYPES, ImmutableList.of(SensorType.NEAREST_LIVING_ENTITIES, SensorType.NEAREST_PLAYERS, SensorType.HURT_BY,
                SensorType.NEAREST_BED, SensorsRegistry.SECONDARY_POI_SENSOR.get(), SensorsRegistry.NPC_SPECIFIC_SENSOR.get()));
    }

    @Override
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        // Saved memories come in through dynamic; activities are not saved, so they are registered
        // again on every rebuild.
        Brain<VillagerNpcEntity> brain = this.brainProvider().makeBrain(dynamic);
        registerBrainGoals(brain);
        return brain;
    }

    private void registerBrainGoals(Brain<VillagerNpcEntity> brain) {
        // One beer stack is shared by the MEET and GET_DRUNK behaviours.
        ItemStack beer = new ItemStack(ItemRegistry.BEER_JAR.get());
        // CORE runs every tick beside whichever activity is active. The reaction gates combat:
        // FIGHT NPCs take whoever hurt them as attack target, FLEE NPCs set a walk target away
        // from NEAREST_HOSTILE, and MoveToWalkTarget at priority 1 carries out either walk target.
        brain.addActivity(Activity.CORE, ImmutableList.of(
                Pair.of(0, new LookAtTargetSink(45, 90)),
                Pair.of(0, new WakeUp<VillagerNpcEntity>()),
                Pair.of(0, ReactToEnemy.create()),
                Pair.of(0, new SetRetaliateTarget<VillagerNpcEntity>().startCondition(npc -> npc.getReaction() == VillagerReaction.FIGHT)),
                Pair.of(0, SetWalkTargetAwayFrom.<VillagerNpcEntity>entity(MemoryModuleType.NEAREST_HOSTILE, 0.75F, 6, true)
                        .startCondition(npc -> npc.getReaction() == VillagerReaction.FLEE)),
                Pair.of(1, new MoveToWalkTarget<VillagerNpcEntity>())));
        brain.addActivity(Activity.IDLE, ImmutableList.of(
                Pair.of(1, strollOrIdle())));
        // MEET heads for MEETING_POINT, the closest tavern the NPC sensor found, drinks beer, and
        // strolls or idles at the lowest priority.
        brain.addActivity(Activity.MEET, ImmutableList.of(
                Pair.of(1, new SetWalkTargetToPoi<VillagerNpcEntity>(3, 150.0).speedModifier(0.5F).poiType(MemoryModuleType.MEETING_POINT)),
                Pair.of(2, NpcUseItemBehavior.create(beer, false, false)),
                Pair.of(3, strollOrIdle())));
        // MEETING_POINT is passed as a required memory, so with no tavern within 48 blocks the
        // drinking behaviour does not start.
        brain.addActivity(ActivityRegistry.GET_DRUNK.get(), ImmutableList.of(
                Pair.of(1, new SetWalkTargetToPoi<VillagerNpcEntity>(3, 150.0).speedModifier(0.5F).poiType(MemoryModuleType.MEETING_POINT)),
                Pair.of(2, new NpcDrinkBeerAtTabern(beer, ImmutableMap.of(MemoryModuleType.MEETING_POINT, MemoryStatus.VALUE_PRESENT)))));
        // Sleeping may start within 2 blocks of the home centre but continues only within 1.14
        // blocks while REST is active; a position 1.5 blocks away passes the start check and fails
        // the continue check.
        brain.addActivity(Activity.REST, ImmutableList.of(
                Pair.of(0, new GetHome<VillagerNpcEntity>()),
                Pair.of(1, new SetWalkTargetToPoi<VillagerNpcEntity>(1, 150.0).speedModifier(0.5F).poiType(MemoryModuleType.HOME)),
                Pair.of(2, new SleepAtHome<VillagerNpcEntity>()
                        .canStart((npc, home) -> home.pos().closerToCenterThan(npc.position(), 2.0D))
                        .canContinue((npc, home) -> npc.getBrain().isActive(Activity.REST) && home.pos().closerToCenterThan(npc.position(), 1.14D)))));
        // FIGHT drops an invalid target first, then walks to the target and swings with no extra
        // delay.
        brain.addActivity(Activity.FIGHT, ImmutableList.of(
                Pair.of(0, new InvalidateAttackTarget<VillagerNpcEntity>()),
                Pair.of(1, new SetWalkTargetToAttackTarget<VillagerNpcEntity>()),
                Pair.of(2, new AnimatableMeleeAttack<VillagerNpcEntity>(0))));
        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        // At construction the synced hobby is still the NONE default, so a new brain begins on the
        // lazy schedule until setHobby changes it.
        brain.setSchedule(getHobby() == VillagerHobbies.DRUNK ? ScheduleRegistry.DRUNKEN_VILLAGER.get() : ScheduleRegistry.LAZY_VILLAGER.get());
        // IDLE holds until the schedule's first update picks an activity.
        brain.setActiveActivityIfPossible(Activity.IDLE);
    }

    /**
     * Wanders two times in three, otherwise stands for 30 to 59 ticks.
     */
    private static OneRandomBehaviour<VillagerNpcEntity> strollOrIdle() {
        return new OneRandomBehaviour<>(
                Pair.of(new SetRandomWalkTarget<VillagerNpcEntity>().speedModifier(0.5F), 2),
                Pair.of(new Idle<VillagerNpcEntity>().runFor(entity -> entity.getRandom().nextInt(30, 60)), 1));
    }

    @Override
    protected void customServerAiStep() {
        ServerLevel level = (ServerLevel) this.level();
        // The schedule update comes before the brain tick so this tick's behaviours run under the
        // activity for the current day time.
        this.getBrain().updateActivityFromSchedule(level.getDayTime(), level.getGameTime());
        this.getBrain().tick(level, this);
        super.customServerAiStep();
    }

    /**
     * Gender and skin are chosen together, as for peasants; hobby and reaction are random.
     */
    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Skin follows gender: male gets NPC_1, female NPC_2.
        boolean male = this.random.nextBoolean();
        this.setVillagerData(new VillagerNpcData(VillagerProfession.NONE, male));
        this.setVariant(male ? VillagerNpcVariant.NPC_1 : VillagerNpcVariant.NPC_2);
        // Each enum has two constants, so each hobby and reaction comes up half the time; setHobby
        // also sets the matching schedule.
        this.setHobby(VillagerHobbies.values()[this.random.nextInt(VillagerHobbies.values().length)]);
        this.setReaction(VillagerReaction.values()[this.random.nextInt(VillagerReaction.values().length)]);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // If encoding fails, result() is empty and no NpcData is written, so a later load keeps
        // the defaults.
        VillagerNpcData.CODEC.encodeStart(NbtOps.INSTANCE, this.getVillagerData()).result().ifPresent(data -> tag.put("NpcData", data));
        tag.putString("Variant", this.getVariant().getSerializedName());
        // Hobby and reaction are stored by id, the variant by its serialized name.
        tag.putInt("Hobby", this.getHobby().getId());
        tag.putInt("Reaction", this.getReaction().getId());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing or unparsable NpcData leaves the current data untouched.
        if (tag.contains("NpcData")) {
            VillagerNpcData.CODEC.parse(NbtOps.INSTANCE, tag.get("NpcData")).result().ifPresent(this::setVillagerData);
        }
        this.setVariant(VillagerNpcVariant.getTypeById(tag.getString("Variant")));
        // Loading goes through setHobby so a saved drunkard gets the drunken schedule back; a
        // missing Hobby or Reaction key reads as 0 through getInt, giving NONE and FLEE.
        this.setHobby(VillagerHobbies.byId(tag.getInt("Hobby")));
        this.setReaction(VillagerReaction.byId(tag.getInt("Reaction")));
    }

    @Override
    public boolean isPersistenceRequired() {
        // Keeps villager NPCs from despawning, like the human NPCs.
        return true;
    }

    public enum VillagerHobbies {
        NONE(0),
        DRUNK(1);

        /**
         * Ids run from 0 in declaration order; an out-of-range id maps to NONE.
         */
        private static final IntFunction<VillagerHobbies> BY_ID = ByIdMap.continuous(VillagerHobbies::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        /**
         * Sends the constant as its id over the network and maps it back through BY_ID.
         */
        public static final StreamCodec<ByteBuf, VillagerHobbies> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, VillagerHobbies::getId);
        /**
         * Saves and the network carry this id, so changing a constant's id changes how saved NPCs
         * load.
         */
        private final int id;

        VillagerHobbies(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public static VillagerHobbies byId(int id) {
            return BY_ID.apply(id);
        }
    }

    public enum VillagerReaction {
        FLEE(0),
        FIGHT(1);

        /**
         * Ids run from 0 in declaration order; an out-of-range id maps to FLEE.
         */
        private static final IntFunction<VillagerReaction> BY_ID = ByIdMap.continuous(VillagerReaction::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        /**
         * Sends the constant as its id over the network and maps it back through BY_ID.
         */
        public static final StreamCodec<ByteBuf, VillagerReaction> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, VillagerReaction::getId);
        private final int id;

        VillagerReaction(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public static VillagerReaction byId(int id) {
            return BY_ID.apply(id);
        }
    }
}

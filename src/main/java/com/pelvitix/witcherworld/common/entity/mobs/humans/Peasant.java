/*
 * A human NPC driven by SmartBrainLib. At spawn it gets a random sex with a matching name and
 * texture variant, and on a rare roll the guard profession along with a weapon. getSchedule maps
 * day time to an activity. getCoreTasks always runs, and getIdleTasks, getFightTasks and
 * getAdditionalTasks supply the behaviours for each activity. Retaliating, approaching a target
 * and melee attacks each have a start condition that checks for the guard profession, so only
 * guards start them. On the server, a player interaction sends the saved entity data and its
 * dialogue to that player's client.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.GetHome;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.GetJob;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.HumanCalmDown;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.InsideBrownianWalk;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.NearestJobSensor;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.NearestPoiSensor;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.ResetProfession;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.SetWalkTargetAwayFrom;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.SetWalkTargetToPoi;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.SleepAtHome;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.StrollAroundPoi;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.ValidateNearbyPoi;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.VillageBoundRandomStroll;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.WakeUp;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.WorkAtPoi;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcVariant;
import com.pelvitix.witcherworld.core.data.NpcNamesJsonReader;
import com.pelvitix.witcherworld.core.dialogue.Dialogue;
import com.pelvitix.witcherworld.core.networking.OpenDialogueScreenPacket;
import com.pelvitix.witcherworld.core.registry.DialogueRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.InteractWithDoor;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRetaliateTarget;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

public class Peasant extends AbstractHuman {
    /**
     * Built on first use by getSchedule and then reused for the rest of the entity's life.
     */
    private SmartBrainSchedule schedule;

    public Peasant(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public List<? extends ExtendedSensor<? extends AbstractHuman>> getSensors() {
        // The parent's sensors are copied into a new list so the two extra sensors can be
        // appended.
        ArrayList<ExtendedSensor<? extends AbstractHuman>> sensors = new ArrayList<>(super.getSensors());
        // The predicate accepts every candidate, so the nearest HOME point of interest is stored
        // under NEAREST_BED with no further filtering; the job sensor below is unfiltered in the
        // same way.
        sensors.add(new NearestPoiSensor<>(MemoryModuleType.NEAREST_BED, PoiTypes.HOME).setPredicate((mob, other) ->  true));
        sensors.add(new NearestJobSensor().setPredicate((mob, other) -> true));

        return sensors;
    }

    /**
     * Returns an empty list, so no activity priorities are declared here.
     */
    public List<Activity> getActivityPriorities() {
        return ObjectArrayList.of();
    }

    public void playWorkSound() {
        // The sound comes from the current profession in HumanData, so it changes whenever the
        // profession is replaced.
        this.makeSound(this.getHumanData().getProfession().workSound());
    }

    @Nullable
    @Override
    public Dialogue getDialogue() {
        // Stored dialogue data with the EMPTY id means nothing was assigned, so the parent's
        // dialogue is used instead; any other id returns the stored data itself.
        if (getDialogueData().id().equals(DialogueRegistry.EMPTY)) {
            return super.getDialogue();
        }
        return this.getDialogueData();
    }

    @Override
    public void startSleeping(BlockPos pos) {
        super.startSleeping(pos);
        // Records the game tick at which sleep began, then clears the walk target, the look target
        // and the cannot-reach timestamp so that no movement or looking left over from before
        // sleep carries on.
        BrainUtils.setMemory(this, MemoryModuleType.LAST_SLEPT, level().getGameTime());
        BrainUtils.clearMemory(this, MemoryModuleType.WALK_TARGET);
        BrainUtils.clearMemory(this, MemoryModuleType.LOOK_TARGET);
        BrainUtils.clearMemory(this, MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
    }

    @Override
    public void stopSleeping() {
        super.stopSleeping();
        // Records the game tick of waking alongside LAST_SLEPT.
        BrainUtils.setMemory(this, MemoryModuleType.LAST_WOKEN, level().getGameTime());
    }
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // With the NPC editor item in the main hand, the interaction returns FAIL and no dialogue
        // opens.
        if (player.getMainHandItem().is(ItemRegistry.NPC_EDITOR)) {
            return InteractionResult.FAIL;
        }
        // On the client only the default handling runs. The packet is built and sent on the server
        // alone, which is also why the cast to ServerPlayer below holds.
        if (level().isClientSide)
            return super.mobInteract(player, hand);
        // saveWithoutId writes every field except the entity type id, so the id is put into the
        // tag first under "id". The packet therefore carries the full entity data together with
        // the dialogue.
        CompoundTag compound = new CompoundTag();
        String encodeId = this.getEncodeId();
        compound.putString("id", encodeId);
        PacketDistributor.sendToPlayer(((ServerPlayer) player), new OpenDialogueScreenPacket(this.saveWithoutId(compound), this.getDialogue()));
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        SpawnGroupData sp = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        // Every peasant starts with no profession. A roll below 0.05 (5%) makes it a guard and
        // equips it through populateDefaultEquipmentSlots.
        VillagerProfession profession = VillagerProfession.NONE;
        if (this.random.nextFloat() < 0.05F) {
            profession = VillagerProfessionRegistry.GUARD.get();
            this.populateDefaultEquipmentSlots(this.random, difficulty);
        }
        // A coin flip decides the sex. Male gives variant NPC_1 and female gives NPC_2, and the
        // same boolean goes to both the name lookup and HumanData, so the name, the sex and the
        // texture always agree.
        if (this.random.nextBoolean()) {
            this.setHumanData(new HumanData(NpcNamesJsonReader.getFullName(true), profession, true));
            this.setHumanVariant(VillagerNpcVariant.NPC_1);
        } else {
            this.setHumanData(new HumanData(NpcNamesJsonReader.getFullName(false), profession, false));
            this.setHumanVariant(VillagerNpcVariant.NPC_2);
        }
        return sp;
    }
    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        super.populateDefaultEquipmentSlots(random, difficulty);
        // Weapon odds: 80% get a wooden weapon, split evenly between axe and sword (40% each). In
        // the other 20%, a further 30% roll gives an iron sword, which is 6% overall. The
        // remaining 14% get no main-hand item from this method.
        if (random.nextFloat() < 0.8) {
            if (random.nextBoolean()) {
                this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.WOODEN_AXE));
            } else {
                this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.WOODEN_SWORD));
            }
        } else {
            if (random.nextFloat() < 0.3) {
                this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
            }
        }
    }

    @Nullable
    @Override
    public Component getCustomName() {
        // Always builds the name from HumanData, so any name stored through the usual custom-name
        // field is ignored by this getter.
        return Component.literal(this.getHumanData().getHumanName().getFullName());
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Nullable
    @Override
    public SmartBrainSchedule getSchedule() {
        // Day-time thresholds in ticks: IDLE from 10, WORK from 2000, MEET from 9000, IDLE again
        // from 11000 and REST from 12000. Example: a day time of 9500 falls in MEET.
        if (schedule == null) {
            schedule = new SmartBrainSchedule().activityAt(10, Activity.IDLE)
                    .activityAt(2000, Activity.WORK)
                    .activityAt(9000, Activity.MEET)
                    .activityAt(11000, Activity.IDLE)
                    .activityAt(12000, Activity.REST);
        }
        return schedule;
    }

    @Override
    public BrainActivityGroup<? extends AbstractHuman> getCoreTasks() {
        // Core tasks run in every activity. The two ValidateNearbyPoi entries check the remembered
        // HOME and JOB_SITE against their point-of-interest types. Retaliation is gated on the
        // guard profession. MoveToWalkTarget carries out whatever walk target the activity
        // behaviours set.
        return BrainActivityGroup.coreTasks(
                new ValidateNearbyPoi<>(poiTypeHolder -> poiTypeHolder.is(PoiTypes.HOME), MemoryModuleType.HOME),
                new ValidateNearbyPoi<>(VillagerProfession.ALL_ACQUIRABLE_JOBS::test, MemoryModuleType.JOB_SITE),
                new GetHome<>(),
                new GetJob(),
                new ResetProfession(),
                new LookAtTarget(),
                new SetRetaliateTarget<Peasant>().startCondition(peasant -> peasant.getHumanData().getProfession() == VillagerProfessionRegistry.GUARD.get()),
                new LookAtTargetSink(40, 300),
                new FloatToSurfaceOfFluid(),
                new InteractWithDoor().holdDoorsOpenFor((entity, other, pos) -> false),
                new WakeUp<>(),
                new MoveToWalkTarget()
        );
    }

    @Override
    public BrainActivityGroup<? extends AbstractHuman> getIdleTasks() {
        // FirstApplicableBehaviour runs the first of these that can start: guard retaliation, then
        // looking at a player, then a random look target. OneRandomBehaviour then picks either a
        // stroll within 25 blocks horizontally or an idle of 130 to 249 ticks, since nextInt
        // excludes its upper bound.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new SetRetaliateTarget<Peasant>().startCondition(peasant -> peasant.getHumanData().getProfession() == VillagerProfessionRegistry.GUARD.get()),
                        new SetPlayerLookTarget<>().stopIf(target -> (target instanceof Player player && !target.isAlive()) || (target instanceof Player && ((Player) target).isCreative())),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new VillageBoundRandomStroll<>().setHorizontalDist(25),
                        new Idle<>().runFor(entity -> entity.getRandom().nextInt(130, 250))
                )
        ) ;
    }

    @Override
    public BrainActivityGroup<? extends AbstractHuman> getFightTasks() {
        // The attack target is dropped when it dies or leaves line of sight. Only guards walk
        // toward it (speed modifier 1.05) and strike it, with an 8-tick attack delay and 10 ticks
        // between attacks.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>()
                        .invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<Peasant>().speedMod((peasant, target) -> 1.05f).startCondition(peasant -> peasant.getHumanData().getProfession() == VillagerProfessionRegistry.GUARD.get()),
                new AnimatableMeleeAttack<Peasant>(8).attackInterval(completed -> 10).startCondition(peasant -> peasant.getHumanData().getProfession() == VillagerProfessionRegistry.GUARD.get())
        );
    }

    /**
     * With weights 2:2:8, the 30 to 49 tick idle is chosen two thirds of the time (8 of 12), and
     * each look behaviour one sixth of the time.
     */
    private static OneRandomBehaviour<AbstractHuman> getMinimalLookBehavior(final AbstractHuman mob) {
        return new OneRandomBehaviour<>(
                Pair.of(new SetPlayerLookTarget(), Integer.valueOf(2)),
                Pair.of(new SetRandomLookTarget(), Integer.valueOf(2)),
                Pair.of(new Idle<>().runFor(entity -> entity.getRandom().nextInt(30, 50)), Integer.valueOf(8))
        );
    }

    @Override
    public Map<Activity, BrainActivityGroup<? extends AbstractHuman>> getAdditionalTasks() {
        // A new map of activity groups is built on each call. Each entry adds behaviours for one
        // scheduled or triggered activity.
        return Util.make(new Object2ObjectOpenHashMap<>(), map -> {
            // REST: walk home at half speed and sleep once close enough. The 4:2 mix of wandering
            // and idling starts only when there is no HOME memory, and looking around stops while
            // asleep.
            map.put(Activity.REST, new BrainActivityGroup<Peasant>(Activity.REST)
                    .behaviours(
                            new SetWalkTargetToPoi<Peasant>(1, 150.0)
                                    .speedModifier(0.5f)
                                    .poiType(MemoryModuleType.HOME),
                            new SleepAtHome<>()
                                    .canStart((peasant, home) -> {
                                        // Sleep starts only within 2 blocks of the home's centre.
                                        // If the home block is a bed, it must also be unoccupied;
                                        // a home block that is not a bed always passes that check.
                                        // Sleep continues only while REST stays active and the
                                        // peasant stays within 1.14 blocks.
                                        BlockState blockstate = peasant.level().getBlockState(home.pos());
                                        return home.pos().closerToCenterThan(peasant.position(), 2.0) && (!blockstate.is(BlockTags.BEDS) || !blockstate.getValue(BedBlock.OCCUPIED));
                                    })
                                    .canContinue((peasant, home) -> peasant.getBrain().isActive(Activity.REST) && home.pos().closerToCenterThan(peasant.position(), 1.14)),
                            new OneRandomBehaviour<>(
                                    Pair.of(new InsideBrownianWalk<Peasant>().speedModifier(0.5f), Integer.valueOf(4)),
                                    Pair.of(new Idle<>().runFor(entity -> entity.getRandom().nextInt(30, 50)), Integer.valueOf(2))
                            ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.HOME)),
                            getMinimalLookBehavior(this).startCondition(entity -> !entity.isSleeping())
                    )
            );

            // WORK: walk to the job site at half speed, work there and look around. Without a
            // JOB_SITE memory, the 4:2 pick between a 25-block stroll and a 30 to 49 tick idle
            // starts instead.
            map.put(Activity.WORK, new BrainActivityGroup<Peasant>(Activity.WORK)
                    .behaviours(
                            new SetWalkTargetToPoi<Peasant>(1, 150.0)
                                    .speedModifier(0.5f)
                                    .poiType(MemoryModuleType.JOB_SITE),
                            new WorkAtPoi<>(),
                            getMinimalLookBehavior(this),
                            new OneRandomBehaviour<>(
                                    Pair.of(new VillageBoundRandomStroll<Peasant>().setHorizontalDist(25), Integer.valueOf(4)),
                                    Pair.of(new Idle<>().runFor(entity -> entity.getRandom().nextInt(30, 50)), Integer.valueOf(2))
                            ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.JOB_SITE))
                    )
            );

            // PANIC: move away from the entity in HURT_BY_ENTITY at speed 0.75, stroll around a
            // point of interest and look around, while HumanCalmDown handles leaving the panic.
            map.put(Activity.PANIC, new BrainActivityGroup<Peasant>(Activity.PANIC)
                    .behaviours(
                            new HumanCalmDown<Peasant>()
                                    .whenCalmingDown(entity -> {
                                        // On calming down, a brain with no schedule gets the one
                                        // from getSchedule, so the day routine resumes; an
                                        // existing schedule is left alone.
                                        if (entity.getBrain().getSchedule() == null) {
                                            entity.getBrain().setSchedule(getSchedule());
                                        }
                                    }),
                            SetWalkTargetAwayFrom.entity(MemoryModuleType.HURT_BY_ENTITY, 0.75F, 6, false),
                            new StrollAroundPoi<Peasant>(0).speedModifier(0.75F),
                            getMinimalLookBehavior(this)
                    )
            );

            // MEET: stroll around the remembered MEETING_POINT at speed 0.75 and look around.
            map.put(Activity.MEET, new BrainActivityGroup<Peasant>(Activity.MEET)
                    .behaviours(
                            new StrollAroundPoi<Peasant>(5)
                                    .poiType(MemoryModuleType.MEETING_POINT)
                                    .speedModifier(0.75f),
                            getMinimalLookBehavior(this)
                    )
            );
        });
    }
}

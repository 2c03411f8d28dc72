/*
 * A persistent boss monster with a boss bar, driven by a SmartBrainLib brain. A small integer
 * state plus an attack timer link the brain, movement and animation: fight behaviours set the
 * state and timer when they start, tick() counts the timer down, and the look and move behaviours
 * run only once the timer is back at -1. The client side of tick() chooses walk, idle or
 * reverse-vine animations from the same state. The animator in LeshenEntityAnimator also moves the
 * roots attack on through its states. On the server the entity breaks nearby logs and leaves
 * whenever its box touches something solid.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.ai.LeshenTeleport;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.ai.RootsAttack;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.ai.SpawnEntities;
import com.pelvitix.witcherworld.core.WitcherTags;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.stream.Stream;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.custom.UnreachableTargetSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

public class LeshenEntity extends WitcherMonsterEntity implements Enemy, SmartBrainOwner<WitcherMonsterEntity>{
    public final LeshenAnimationDispatcher dispatcher;
    public final MoveAnalysis moveAnalysis;
    /**
     * State codes. 0 is the neutral state that is checked throughout. Some code uses literals
     * instead of these names: the melee behaviour calls setState(1), and LeshenEntityAnimator
     * tests 2 and 3. The values must therefore stay 1, 2 and 3.
     */
    private static final int ATTACK_STATE = 1;
    private static final int ROOTS_STATE = 2;
    private static final int END_ROOTS_STATE = 3;
    private static final int INVOKE_STATE = 4;
    private static final int TELEPORT_STATE = 5;
    /**
     * The boss bar has 20 notches. Its id is replaced with the entity UUID so that the bar follows
     * this entity.
     */
    private final ServerBossEvent bossbar = (ServerBossEvent) new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_20).setDarkenScreen(false).setCreateWorldFog(false);
    public LeshenEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Set again in readAdditionalSaveData, because loading a save replaces the UUID that the
        // entity had at construction.
        this.bossbar.id = getUUID();
        this.dispatcher = new LeshenAnimationDispatcher();
        this.moveAnalysis = new MoveAnalysis(this);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }


    @Override
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.LESHEN_AMBIENT.get();
    }

    @Override
    protected SoundEvent getDeathSound() { return SoundRegistry.LESHEN_DEAD.get(); }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundRegistry.LESHEN_HIT.get();
    }

    @Override
    protected PathNavigation createNavigation(Level world) {
        return new AzureNavigation(this, world);
    }

    /**
     * Base attributes. Knockback resistance of 1.0 stops knockback entirely, and the bar progress
     * is measured against the 400 max health.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35.0D).add(Attributes.MAX_HEALTH, 400.0D).add(Attributes.MOVEMENT_SPEED, 0.23000000417232513D).add(Attributes.KNOCKBACK_RESISTANCE, 1.0D).add(Attributes.ATTACK_DAMAGE, 3.0D).add(Attributes.ARMOR, 3.0D);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Renames the bar only for a custom name. Otherwise the bar keeps the display name it got
        // when it was built.
        if (this.hasCustomName()) {
            this.bossbar.setName(this.getDisplayName());
        }
        this.bossbar.id = getUUID();
    }


    /**
     * The bar is shown to players exactly while they are tracking the entity, and removed in
     * stopSeenByPlayer.
     */
    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossbar.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossbar.removePlayer(player);
    }

    @Override
    public void setCustomName(@Nullable Component pName) {
        super.setCustomName(pName);
        this.bossbar.setName(this.getDisplayName());
    }

    /**
     * These two overrides keep the boss in the world in peaceful difficulty and stop it from
     * despawning normally.
     */
    @Override
    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    @Override
    public boolean isPersistenceRequired() {
        return true;
    }
    /**
     * Outside state 0, horizontal input is zeroed, so the boss cannot walk during an attack but
     * still falls. For example, (0.2, -0.08, 0.1) becomes (0, -0.08, 0).
     */
    @Override
    public void travel(Vec3 travelVector) {
        if(isSameState(0))
            super.travel(travelVector);
        else
            super.travel(travelVector.multiply(0, 1, 0));
    }
    @Override
    public void tick() {
        super.tick();
        this.moveAnalysis.update();
        // Client-side animation choice. END_ROOTS_STATE replays the reverse vines every tick, and
        // state 0 picks walk or idle from horizontal movement on the ground. Any other state
        // leaves the runner null, so whatever animation the attack started keeps playing.
        if(level().isClientSide){
            boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
            Runnable animationRunner = null;
            if (isSameState(END_ROOTS_STATE))
                animationRunner = () -> this.dispatcher.reverse_vines(this);
            else if (isSameState(0))
                if (isMovingOnGround)
                    animationRunner = () -> this.dispatcher.walk(this);
                else
                    animationRunner = () -> this.dispatcher.idle(this);
            if (animationRunner != null) {
                animationRunner.run();
            }
        }
        // Runs only when the slightly inflated box meets a collision. It then scans a 5x5 area
        // over five layers starting at the on-position. For example, on-position (10, 64, 10)
        // covers x 8–12, y 64–68 and z 8–12, which is 125 positions. Logs and leaves in that area
        // are destroyed without drops.
        if (!level().isClientSide && !level().noCollision(getBoundingBox().inflate(0.1D))){
            Stream<BlockPos> pb = BlockPos.betweenClosedStream(getOnPos().getX() - 2, getOnPos().getY(), getOnPos().getZ() - 2, getOnPos().getX() + 2, getOnPos().getY() + 4, getOnPos().getZ() + 2);
            pb.forEach(pos -> {
                if (level().getBlockState(pos).is(WitcherTags.LOGS) || level().getBlockState(pos).is(WitcherTags.LEAVES))
                    level().destroyBlock(pos, false, this);
            });
        }
        // When the timer is 0 in state 0, this clears any invisibility or invulnerability that is
        // still set.
        if(getAttackTimer() == 0 && isSameState(0) && (isInvisible() || isInvulnerable())){
            this.setInvisible(false);
            this.setInvulnerable(false);
        }
        // A teleport sets the timer to 70. Counting down one per tick, it reaches 15 about 55
        // ticks later, and then the state returns to 0. The reset flag tells the animator to clear
        // its current animation.
        if(getAttackTimer() == 15 && isSameState(TELEPORT_STATE)){
            setState(0);
            setResetAnim(true);
        }
        // The countdown stops at -1: from 0 it becomes -1 and stays there. The brain's start
        // conditions treat -1 as "free to act".
        if (getAttackTimer() >= 0)
            setAttackTimer(getAttackTimer() - 1);
    }

    /**
     * The brain is ticked only here, on the server. The bar shows the health fraction, for example
     * 100/400 = 0.25.
     */
    @Override
    protected void customServerAiStep() {
        tickBrain(this);
        this.bossbar.setProgress(this.getHealth() / this.getMaxHealth());
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider<>(this);
    }
    /**
     * The living-entity sensor keeps only players and iron golems as candidate targets.
     */
    @Override
    public List<ExtendedSensor<WitcherMonsterEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<WitcherMonsterEntity>().setPredicate((target, entity) -> target instanceof Player || target instanceof IronGolem),
                new HurtBySensor<>(),
                new UnreachableTargetSensor<>()
        );
    }

    /**
     * Looking and walking start only when the timer is -1 and the boss is not summoning. They stop
     * as soon as an attack sets the timer or a summon begins, which keeps the boss in place while
     * it casts.
     */
    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<WitcherMonsterEntity>().startCondition(entity -> entity.getAttackTimer() == -1 && !entity.isSameState(INVOKE_STATE)).stopIf(entity -> entity.getAttackTimer() >= 0 || entity.isSameState(INVOKE_STATE)),
                new FloatToSurfaceOfFluid<>(),
                new MoveToWalkTarget<WitcherMonsterEntity>().startCondition(entity -> entity.getAttackTimer() == -1 && !entity.isSameState(INVOKE_STATE)).stopIf(entity -> entity.getAttackTimer() >= 0 || entity.isSameState(INVOKE_STATE))
        );
    }
    /**
     * Targeting comes first, and the look targets are fallbacks. After that the boss either
     * wanders within radius 20 or idles for 300 to 599 ticks, since the nextInt upper bound is
     * exclusive.
     */
    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour(
                        new TargetOrRetaliate<WitcherMonsterEntity>().alertAlliesWhen((mob, entity) -> isAggressive()),
                        new SetPlayerLookTarget<WitcherMonsterEntity>().stopIf(target -> !target.isAlive() || (target instanceof Player player && player.isCreative())),
                        new SetRandomLookTarget<WitcherMonsterEntity>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<WitcherMonsterEntity>().setRadius(20).speedModifier(1f),
                        new Idle<WitcherMonsterEntity>().runFor(entity -> entity.getRandom().nextInt(300, 600))
                )
        );
    }

    /**
     * FirstApplicableBehaviour tries two weighted pools in order. The first pool holds teleport,
     * roots and melee with weights 2, 3 and 4, giving chances of 2/9, 3/9 and 4/9. It runs only
     * without ATTACK_COOLING_DOWN. The second pool holds the summons with weights 5 and 2 and is
     * reached only when the first pool cannot start. It also needs SPECIAL_ATTACK_COOLDOWN to be
     * absent.
     */
    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<WitcherMonsterEntity>().invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target) || target == null),
                new SetWalkTargetToAttackTarget<WitcherMonsterEntity>().speedMod(1.05f).startCondition(entity -> entity.getAttackTimer() == -1 && !entity.isSameState(INVOKE_STATE)).stopIf(entity -> entity.getAttackTimer() >= 0 || entity.isSameState(INVOKE_STATE)),
                new FirstApplicableBehaviour<WitcherMonsterEntity>(
                        new OneRandomBehaviour<>(
                                Pair.of(new LeshenTeleport<WitcherMonsterEntity>(40).requiresTarget().whenStarting(e -> {
                                    // Teleport sets state 5 and a 70-tick timer, and tick() sets
                                    // state 0 again at 15. When it stops, an 80-tick
                                    // ATTACK_COOLING_DOWN blocks the whole first pool.
                                    setState(TELEPORT_STATE);
                                    this.dispatcher.tp(e);
                                    e.playSound(SoundRegistry.LESHEN_TP.get());
                                    setAttackTimer(70);
                                }).cooldownFor(entity -> 80).whenStopping(e -> BrainUtils.setForgettableMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN, true, 80)), 2),
                                Pair.of(new RootsAttack<WitcherMonsterEntity>(40).requiresTarget().whenStarting(e -> {
                                    // Roots set state 2 and a 70-tick timer. At 0 the animator
                                    // switches to state 3 with a 30-tick retraction and then
                                    // returns to state 0. A 120-tick ATTACK_COOLING_DOWN follows
                                    // when the behaviour stops.
                                    setState(ROOTS_STATE);
                                    this.dispatcher.vines(e);
                                    e.setAttackTimer(70);
                                    e.playSound(SoundRegistry.LESHEN_CAST_ROOTS.get());
                                }).cooldownFor(entity -> 120).whenStopping(e -> BrainUtils.setForgettableMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN, true, 120)), 3),
                                Pair.of(new AnimatableMeleeAttack<WitcherMonsterEntity>(35).attackInterval(entity -> 20 + entity.getRandom().nextInt(5, 15)).whenActivating(e -> {
                                    // Melee sets state 1 when it activates and 0 when it stops.
                                    // Its attack interval is 20 + nextInt(5, 15), which gives 25
                                    // to 34 ticks.
                                    setState(1);
                                    this.dispatcher.attack(e);
                                }).whenStopping(e -> setState(0)), 4)
                        ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN)),
                        new OneRandomBehaviour<>(
                                Pair.of(new SpawnEntities<WitcherMonsterEntity>(40).whenStarting(e -> {
                                    // While state 4 is set, looking, moving and chasing are all
                                    // blocked. Stopping restores state 0 and starts the 600-tick
                                    // special cooldown that gates the whole summon pool.
                                    setState(INVOKE_STATE);
                                    this.dispatcher.invoke(e);
                                    e.playSound(SoundRegistry.LESHEN_WOLFS.get());
                                }).cooldownFor(entity -> 600).whenStopping(e -> {
                                    setState(0);
                                    BrainUtils.setForgettableMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 600);
                                }), 5),
                                Pair.of(new SpawnEntities<WitcherMonsterEntity>(40).multiTarget().setArea(40).whenStarting(e -> {
                                    // Multi-target summon over an area of 40. With weights 5 to 2
                                    // it is picked 2/7 of the time.
                                    setState(INVOKE_STATE);
                                    this.dispatcher.invoke(e);
                                    e.playSound(SoundRegistry.LESHEN_WOLFS.get());
                                }).cooldownFor(entity -> 600).whenStopping(e -> {
                                    setState(0);
                                    BrainUtils.setForgettableMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 600);
                                }), 2)
                        ).startCondition(entity -> !BrainUtils.hasMemory(entity, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get()))
                )
        );
    }
}

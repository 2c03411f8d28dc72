/*
 * A hostile incorporeal specter mob run by a SmartBrainLib brain, whose behaviour depends on an
 * integer state synced from server to clients: -1 free, 0 melee, 1 teleporting, 3 triple attack, 4
 * dying. Brain behaviours write the state on the server. The client tick reads it to pick idle,
 * walk or death animations, and travel freezes horizontal movement whenever the state is not -1.
 * Lethal damage does not kill outright: hurt switches to state 4 at 1 health, brain ticking stops,
 * and tickDeath removes the entity once a synced death timer reaches 200. That timer is saved so
 * that a reload resumes the death.
 */
package com.pelvitix.witcherworld.common.entity.mobs.wraith;

import com.pelvitix.witcherworld.common.entity.AbstractIncorporealMonster;
import com.pelvitix.witcherworld.common.entity.Specter;
import com.pelvitix.witcherworld.common.entity.mobs.wraith.ai.WraithTeleportNearPlayer;
import com.pelvitix.witcherworld.core.registry.MemoryTypesRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.SequentialBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessHeldAttack;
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
import net.tslat.smartbrainlib.util.BrainUtils;

public class WraithEntity extends AbstractIncorporealMonster implements SmartBrainOwner<WraithEntity>, Specter {
   /**
    * The methods below compare against the literal values rather than these constants, so any
    * change here must be made in both places.
    */
   public static final int DEFAULT_STATE = -1;
   private static final int ATTACK_STATE = 0;
   private static final int TP_STATE = 1;
   private static final int TRIPLE_ATTACK_STATE = 3;
   private static final int DYING_STATE = 4;
   /**
    * Countdown for a deferred state change; -1 means none is pending. It is a plain field that is
    * neither synced nor saved, so only the side that scheduled the change applies it.
    */
   private int changeStateTicks;
   private int changeStateTo;
   public int deathTimer;
   /**
    * Synced current state, defined with -1 as its default so a new wraith starts free to move.
    */
   public static final EntityDataAccessor<Integer> STATE;
   /**
    * Synced tick count of the death sequence, starting at 0; saved as "deathTimer".
    */
   public static final EntityDataAccessor<Integer> DEATH_TIMER;
   public final WraithAnimationDispatcher dispatcher = new WraithAnimationDispatcher(this);
   public final MoveAnalysis moveAnalysis = new MoveAnalysis(this);

   public WraithEntity(EntityType<? extends Monster> type, Level level) {
      super(type, level);
   }

   protected SoundEvent getAmbientSound() {
      return SoundRegistry.WRAITH_AMBIENT.get();
   }

   protected SoundEvent getDeathSound() {
      return SoundRegistry.WRAITH_DEAD.get();
   }

   /**
    * The hurt sound differs depending on whether the wraith is currently corporeal.
    */
   protected SoundEvent getHurtSound(DamageSource damageSource) {
      return this.isCorporeal() ? SoundRegistry.WRAITH_HIT.get() : SoundRegistry.WRAITH_HIT_INV.get();
   }

   public int getAmbientSoundInterval() {
      return super.getAmbientSoundInterval();
   }

   public int getDeathTimer() {
      return this.entityData.get(DEATH_TIMER);
   }

   protected int calculateFallDamage(float fallDistance, float damageModifier) {
      return super.calculateFallDamage(fallDistance, damageModifier);
   }

   public void setDeathTimer(int time) {
      this.entityData.set(DEATH_TIMER, time);
   }

   public int getState() {
      return this.entityData.get(STATE);
   }

   /**
    * Setting a state directly cancels any pending deferred change, so an older countdown cannot
    * overwrite it later.
    */
   public void setState(int time) {
      this.changeStateTicks = -1;
      this.changeStateTo = -1;
      this.entityData.set(STATE, time);
   }

   /**
    * The ticks value must be at least 1, because tick decrements before comparing with 0; with 0
    * the change never fires. Example: setStateInTicks(-1, 15) returns the state to -1 fifteen
    * ticks later unless setState runs first.
    */
   public void setStateInTicks(int state, int ticks) {
      this.changeStateTicks = ticks;
      this.changeStateTo = state;
   }

   protected void defineSynchedData(SynchedEntityData.Builder builder) {
      super.defineSynchedData(builder);
      builder.define(STATE, -1);
      builder.define(DEATH_TIMER, 0);
   }

   /**
    * State 4 counts as dying even at 1 health, which lets the base living-entity tick keep calling
    * tickDeath.
    */
   public boolean isDeadOrDying() {
      return super.isDeadOrDying() || this.getState() == 4;
   }

   // Lets the death animation play out before the entity is removed.
   protected void tickDeath() {
      // The timer advances on both sides, but only the server removes the entity. The isRemoved
      // check stops the event and the removal from repeating at 200 and beyond.
      this.setDeathTimer(this.getDeathTimer() + 1);
      if (this.getDeathTimer() >= 200 && !this.level().isClientSide() && !this.isRemoved()) {
         this.level().broadcastEntityEvent(this, (byte)60);
         this.remove(RemovalReason.KILLED);
      }

   }

   public void tick() {
      // When the countdown reaches 0 the pending state is applied through setState, which also
      // resets both fields to -1.
      if (this.changeStateTicks > -1) {
         --this.changeStateTicks;
         if (this.changeStateTicks == 0) {
            this.setState(this.changeStateTo);
         }
      }

      this.moveAnalysis.update();
      // State 4 plays death. Otherwise walk plays when moving horizontally on the ground, and idle
      // in all other cases, including when airborne.
      if (this.level().isClientSide) {
         boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
         Runnable animationRunner = this.getState() == 4 ? () -> {
            this.dispatcher.death(this);
         } : (isMovingOnGround ? () -> {
            this.dispatcher.walk(this);
         } : () -> {
            this.dispatcher.idle(this);
         });
         animationRunner.run();
      }

      super.tick();
   }

   public void travel(Vec3 travelVector) {
      // Outside state -1 only the vertical part of the movement vector is kept, so the wraith
      // holds its horizontal position while attacking, teleporting or dying.
      if (this.getState() == -1) {
         super.travel(travelVector);
      } else {
         super.travel(travelVector.multiply((double)0.0F, (double)1.0F, (double)0.0F));
      }

   }

   public static AttributeSupplier.Builder registerAttributes() {
      return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35.0F).add(Attributes.MAX_HEALTH, 30.0F).add(Attributes.MOVEMENT_SPEED, 0.24F).add(Attributes.ATTACK_DAMAGE, 3.0F).add(Attributes.ARMOR, 2.0F);
   }

   public void addAdditionalSaveData(CompoundTag compound) {
      super.addAdditionalSaveData(compound);
      // Only the death timer is persisted; STATE is not, so any other state starts again as -1
      // after loading.
      compound.putInt("deathTimer", this.getDeathTimer());
   }

   public void readAdditionalSaveData(CompoundTag compound) {
      super.readAdditionalSaveData(compound);
      this.setDeathTimer(compound.getInt("deathTimer"));
      // A positive saved timer puts the wraith back into state 4, so it continues dying instead of
      // reviving.
      if (this.getDeathTimer() > 0) {
         this.setState(4);
      }

   }

   /**
    * Overrides the inherited invisibility update with nothing, so visibility changes only through
    * explicit setInvisible calls such as those in the teleport behaviour.
    */
   protected void updateInvisibilityStatus() {
   }

   protected void customServerAiStep() {
      super.customServerAiStep();
      // Stopping the brain in state 4 means no behaviour can start or change the state during the
      // death sequence.
      if (this.getState() != 4) {
         this.tickBrain(this);
      }

   }

   public boolean hurt(DamageSource damageSource, float amount) {
      // While dying, all further damage is refused.
      if (this.getState() == 4) {
         return false;
      } else {
         boolean wasHurt = super.hurt(damageSource, amount);
         // Keep the entity alive and switch to the dying state instead.
         if (this.isDeadOrDying()) {
            // With health back at 1 the base dying check no longer holds, so state 4 alone keeps
            // isDeadOrDying true until tickDeath removes the entity.
            this.setHealth(1.0F);
            this.setState(4);
         }

         return wasHurt;
      }
   }

   protected EntityDimensions getDefaultDimensions(Pose pose) {
      // While invisible during the teleport, the hitbox shrinks to almost nothing.
      return this.isInvisible() ? EntityDimensions.fixed(1.0E-4F, 1.0E-4F) : super.getDefaultDimensions(pose);
   }

   public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
      // Every synced data change recomputes dimensions, so the client's hitbox follows the
      // invisibility flag as it toggles.
      this.refreshDimensions();
      super.onSyncedDataUpdated(accessor);
   }

   /**
    * Empty, so the wraith takes no knockback.
    */
   public void knockback(double strengthX, double strengthY, double strengthZ) {
   }

   public void push(Entity entity) {
      // Collision pushing applies only against other Specter entities, and never while dying.
      if (entity instanceof Specter && this.getState() != 4) {
         super.push(entity);
      }

   }

   protected Brain.Provider<?> brainProvider() {
      return new SmartBrainProvider(this);
   }

   public List<? extends ExtendedSensor<? extends WraithEntity>> getSensors() {
      // The living-entity sensor accepts only players who are neither creative nor spectating,
      // plus iron golems. The hurt-by and unreachable-target sensors add memories the target
      // behaviours can use.
      return ObjectArrayList.of(new ExtendedSensor[]{(new NearbyPlayersSensor()), (new NearbyLivingEntitySensor<WraithEntity>()).setPredicate((target, entity) -> target instanceof Player && !((Player)target).isCreative() && !target.isSpectator() || target instanceof IronGolem), new HurtBySensor(), new UnreachableTargetSensor()});
   }

   public BrainActivityGroup<? extends WraithEntity> getCoreTasks() {
      // MoveToWalkTarget stops as soon as the state rises above -1, halting pathing during any
      // attack, teleport or death. The look and fluid-floating tasks stop only in state 4.
      return BrainActivityGroup.coreTasks(new Behavior[]{(new LookAtTarget<WraithEntity>()).stopIf((entity) -> {
         return entity.getState() == 4;
      }), new LookAtTargetSink(40, 300), (new FloatToSurfaceOfFluid<WraithEntity>()).stopIf((entity) -> {
         return entity.getState() == 4;
      }), (new MoveToWalkTarget<WraithEntity>()).stopIf((entity) -> {
         return entity.getState() > -1;
      })});
   }

   public BrainActivityGroup<? extends WraithEntity> getIdleTasks() {
      // The first applicable of: pick or retaliate against a target (alerting allies only while
      // aggressive), look at a player unless in state 0, or look at something at random.
      // Separately, it either wanders within 20 blocks or idles for 130 to 249 ticks.
      return BrainActivityGroup.idleTasks(new Behavior[]{(new FirstApplicableBehaviour(new ExtendedBehaviour[]{(new TargetOrRetaliate()).alertAlliesWhen((mob, entity) -> {
         return this.isAggressive();
      }), ((new SetPlayerLookTarget<>()).startCondition((entity) -> {
         return this.getState() != 0;
      })).stopIf((target) -> {
         return target instanceof Player && ((Player)target).getAbilities().invulnerable || !target.isAlive() || target instanceof Player && ((Player)target).isCreative();
      }), new SetRandomLookTarget()})), new OneRandomBehaviour(new ExtendedBehaviour[]{(new SetRandomWalkTarget()).setRadius((double)20.0F).speedModifier(1.0F), (new Idle<>()).runFor((entity) -> {
         return entity.getRandom().nextInt(130, 250);
      })})});
   }

   public BrainActivityGroup<? extends WraithEntity> getFightTasks() {
      // Drops the target once it is dead or out of line of sight.
      return BrainActivityGroup.fightTasks(new Behavior[]{((new InvalidateAttackTarget<>()).invalidateIf((target, entity) -> {
         return !target.isAlive() || !entity.hasLineOfSight(target);
      })), ((new SetWalkTargetToAttackTarget<WraithEntity>()).speedMod(1.05F).startCondition((entity) -> {
         return entity.getState() == -1 && entity.getState() != 4;
      })).stopIf((entity) -> {
         return entity.getState() == 4;
      }), new FirstApplicableBehaviour(new ExtendedBehaviour[]{new OneRandomBehaviour<WraithEntity>(new Pair[]{Pair.of(((new AnimatableMeleeAttack<WraithEntity>(8)).attackInterval((entity) -> {
         return 15;
      }).whenStarting((e) -> {
         // Melee runs in state 0. Stopping schedules a return to -1 after 15 ticks, which keeps
         // movement frozen and blocks a new melee start until then.
         e.setState(0);
         e.dispatcher.attack(e);
      })).whenStopping((e) -> {
         e.setStateInTicks(-1, 15);
      }).startCondition((e) -> {
         return e.getState() == -1 && !BrainUtils.hasMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN);
      }), 1)}).startCondition((entity) -> {
         return !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN) && entity.getState() != 4;
      }).stopIf((entity) -> {
         return entity.getState() == 4;
      }), (new SequentialBehaviour<WraithEntity>(new ExtendedBehaviour[]{((new WraithTeleportNearPlayer<>(20)).whenStarting((e) -> {
         e.setState(1);
         e.setInvisible(true);
         e.setInvulnerable(true);
      })).whenStopping((e) -> {
         e.setInvisible(false);
         e.setInvulnerable(false);
         e.setState(3);
      }).stopIf((e) -> {
         return e.getState() == 4;
      }), ((new ConditionlessHeldAttack<WraithEntity>()).onTick((e) -> {
         e.dispatcher.tripeAttack(e);
         // Sweep in front of the wraith every 10 ticks, bypassing the target's hurt cooldown.
         if (e.tickCount % 10 == 0) {
            LivingEntity target = BrainUtils.getMemory(e, MemoryModuleType.ATTACK_TARGET);
            if (target != null) {
               // Example: facing +x gives a look vector of (1, 0, 0), so the wraith's box is
               // stretched 2 blocks forward. With the target's box inflated by 1, a target whose
               // edge is within about 3 blocks ahead is hit.
               Vec3 lookVec = e.getLookAngle().normalize();
               double x = lookVec.x * (double)2.0F;
               double z = lookVec.z * (double)2.0F;
               AABB originalBox = e.getBoundingBox();
               if (originalBox.expandTowards(x, (double)0.0F, z).intersects(target.getBoundingBox().inflate((double)1.0F))) {
                  target.hurt(e.damageSources().mobAttack(e), (float)e.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
                  target.hurtDuration = 0;
                  target.invulnerableTime = 0;
                  target.hurtTime = 0;
                  target.hurtMarked = false;
               }
            }
         }

         return true;
      })).runFor((entity) -> {
         return 30;
      }).stopIf((e) -> {
         // The attack ends early when the target is gone or dying, or when the wraith is dead or
         // in state 4.
         return e.getTarget() == null || !e.isAlive() || e.getTarget().isDeadOrDying() || e.getState() == 4;
      })})).whenStarting((e) -> {
         e.setState(3);
      }).whenStopping((e) -> {
         // However the sequence ends, the state returns to -1 and the rare-attack cooldown is set
         // for 280 to 399 ticks. That cooldown gates the next start of the sequence.
         e.setState(-1);
         BrainUtils.setForgettableMemory(e, (MemoryModuleType)MemoryTypesRegistry.RARE_ATTACK_COOLDOWN.get(), true, 280 + e.random.nextInt(120));
      }).startCondition((e) -> {
         return !BrainUtils.hasMemory(e, (MemoryModuleType)MemoryTypesRegistry.RARE_ATTACK_COOLDOWN.get()) && e.getState() != 4;
      })})});
   }

   static {
      // IDs are defined once per class in the static initializer, in this order, before any
      // instance defines its default values.
      STATE = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.INT);
      DEATH_TIMER = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.INT);
   }
}

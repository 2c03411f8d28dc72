/*
 * Defines a hostile incorporeal wraith run by a SmartBrainLib brain, whose fight tasks choose
 * among melee, teleport, health drain and a flash-then-clone sequence. A synced integer state
 * records which action is running. The start condition of each weighted fight action requires the
 * default state, travel freezes horizontal movement outside it, and actions set and reset it,
 * sometimes after a delay that tick counts down. Clones are ordinary instances flagged through
 * synced data, linked back by parent and tracked by UUID in cloneList, which is saved to NBT. tick
 * tears clones down through refreshCloneState when the wraith is back in the default state with
 * clones listed, or when it has no target.
 */
package com.pelvitix.witcherworld.common.entity.mobs.noonwraith;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.entity.AbstractIncorporealMonster;
import com.pelvitix.witcherworld.common.entity.Specter;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.ai.NoonRandomTeleport;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.ai.noonwraith.NoonWraithCloneAttack;
import com.pelvitix.witcherworld.core.networking.NoonWraithFlashAttackPacket;
import com.pelvitix.witcherworld.core.networking.SendDrainVFX;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.MemoryTypesRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.SequentialBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessHeldAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.CustomBehaviour;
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

public class NoonWraithEntity extends AbstractIncorporealMonster implements SmartBrainOwner<NoonWraithEntity>, Specter {

   /**
    * Action states stored in STATE. DEFAULT_STATE (-1) is the only state in which the wraith walks
    * horizontally and may start a weighted fight action, and MoveToWalkTarget stops in any state
    * above it.
    */
   public static final int DEFAULT_STATE = -1;
   private static final int ATTACK_STATE = 0;
   private static final int TP_STATE = 1;
   public static final int CLONING_STATE = 2;
   private static final int DRAINING_STATE = 3;
   private static final int FLASH_STATE = 4;

   /**
    * Pending delayed state change set by setStateInTicks, where a tick count of -1 means none is
    * pending. setState resets both fields, so a direct change cancels a scheduled one.
    */
   private int changeStateTicks;
   private int changeStateTo;

   /**
    * Set only on clones, pointing at the wraith that spawned them; not written to NBT.
    */
   public NoonWraithEntity parent;
   /**
    * Current action state, kept in synced entity data so client and server read the same value; it
    * starts at DEFAULT_STATE.
    */
   public static final EntityDataAccessor<Integer> STATE = SynchedEntityData.defineId(
      NoonWraithEntity.class,
      EntityDataSerializers.INT
   );
   /**
    * True for spawned copies; it selects the death sound and stops clones from starting their own
    * clone sequence.
    */
   public static final EntityDataAccessor<Boolean> CLONE = SynchedEntityData.defineId(
      NoonWraithEntity.class,
      EntityDataSerializers.BOOLEAN
   );
   /**
    * UUIDs of this wraith's clones, saved in NBT as string tags but not part of synced entity
    * data.
    */
   public List<UUID> cloneList = new ArrayList<>();
   public final NoonWraithAnimationDispatcher dispatcher = new NoonWraithAnimationDispatcher();
   public final MoveAnalysis moveAnalysis = new MoveAnalysis(this);
   public NoonWraithEntity(EntityType<? extends Monster> type, Level level) {
      super(type, level);
   }

   @Override
   protected SoundEvent getAmbientSound() {
      return SoundRegistry.NOONWRAITH_AMBIENT.get();
   }

   @Override
   protected SoundEvent getDeathSound() {
      // Clones use a different death sound from the original.
      if(!this.isAClone()) return SoundRegistry.NOONWRAITH_DEAD.get();
      return SoundRegistry.NOONWRAITH_CLON_DEAD.get();
   }

   @Override
   protected SoundEvent getHurtSound(DamageSource damageSource) {
      if (this.isCorporeal()) {
         return SoundRegistry.NOONWRAITH_HIT.get();
      }
      return SoundRegistry.NOONWRAITH_HIT_INV.get();
   }

   @Override
   public int getAmbientSoundInterval() {
      return super.getAmbientSoundInterval();
   }

   public int getState() {
      return this.entityData.get(STATE);
   }

   /**
    * Sets the state at once; resetting changeStateTicks to -1 also cancels any change scheduled by
    * setStateInTicks.
    */
   public void setState(int time) {
      this.changeStateTicks = -1;
      this.changeStateTo = -1;
      this.entityData.set(STATE, time);
   }

   /**
    * Schedules a state change that tick applies when its countdown reaches 0, so ticks 15 gives
    * the change 15 ticks later; a setState before then cancels it.
    */
   public void setStateInTicks(int state, int ticks) {
      this.changeStateTicks = ticks;
      this.changeStateTo = state;
   }

   public Boolean isAClone() {
      return this.entityData.get(CLONE);
   }
   public void setIsClone(boolean val) {
      this.entityData.set(CLONE, val);
   }

   @Override
   protected void defineSynchedData(SynchedEntityData.Builder builder) {
      super.defineSynchedData(builder);
      builder.define(STATE, DEFAULT_STATE);
      builder.define(CLONE, false);
   }

   @Override
   public void tick() {
      moveAnalysis.update();

      // Animations are dispatched only on the client: idle on each tick while alive, plus walk
      // when moving horizontally on the ground.
      if(this.level().isClientSide) {
         boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
         if (!this.dead && !this.isDeadOrDying()) dispatcher.idle(this);
         Runnable animationRunner = null;
         if (isMovingOnGround) {
            animationRunner = () -> dispatcher.walk(this);
         }

         // Run the animations
         if (animationRunner != null) {
            animationRunner.run();
         }
      }
      // Back in the default state with clones still listed means the clone sequence is over, so
      // the remaining clones are removed and the wraith is restored.
      if(this.getState() == -1 && !this.cloneList.isEmpty()){
        refreshCloneState();
      }
      // Clones are also torn down once there is no target or ATTACK_TARGET memory, whatever the
      // current state.
      if(!cloneList.isEmpty() && (getTarget() == null || !BrainUtils.hasMemory(this, MemoryModuleType.ATTACK_TARGET))) refreshCloneState();

      // Counts down a delay scheduled by setStateInTicks and applies the stored state on the tick
      // the count reaches 0.
      if (changeStateTicks > -1) {
         changeStateTicks--;
         if (changeStateTicks == 0) {
            this.setState(changeStateTo);
         }
      }

      super.tick();
   }

   /**
    * Discards listed clones found in the server level and drops their UUIDs. It then makes the
    * wraith visible and vulnerable, blocks the clone sequence for 200 ticks through
    * RARE_ATTACK_COOLDOWN and returns to DEFAULT_STATE. The isClientSide check guards the
    * ServerLevel cast, so on the client only the list and the flags change.
    */
   private void refreshCloneState() {
     for (int i = 0; i < this.cloneList.size(); i++){
       if(!level().isClientSide() && ((ServerLevel)level()).getEntity(this.cloneList.get(i)) != null){
          ((ServerLevel)level()).getEntity(this.cloneList.get(i)).discard();
       }
       this.cloneList.remove(this.cloneList.get(i));
     }
     this.setInvulnerable(false);
     this.setInvisible(false);
     BrainUtils.setForgettableMemory(this, MemoryTypesRegistry.RARE_ATTACK_COOLDOWN.get(), true, 200);
     this.setState(DEFAULT_STATE);
   }

   @Override
   public void travel(Vec3 travelVector) {
     // Outside the default state the horizontal input is zeroed and the vertical part kept, so the
     // wraith holds its place during actions but still falls.
     if(this.getState() == DEFAULT_STATE) super.travel(travelVector);
       else super.travel(travelVector.multiply(0.0, 1.0, 0.0));
   }

   /**
    * Follow range 35 also sets where the clone phase stops, at 0.75 of it.
    */
   public static AttributeSupplier.Builder registerAttributes() {
      return Mob.createMobAttributes()
         .add(Attributes.FOLLOW_RANGE, 35.0D)
         .add(Attributes.MAX_HEALTH, 30.0D)
         .add(Attributes.MOVEMENT_SPEED, 0.24F)
         .add(Attributes.ATTACK_DAMAGE, 3.0)
         .add(Attributes.ARMOR, 2.0);
   }

   @Override
   public void addAdditionalSaveData(CompoundTag compound) {
      super.addAdditionalSaveData(compound);
      // Only the clone flag and the clone UUIDs are saved; STATE is not, so a loaded wraith starts
      // in DEFAULT_STATE.
      compound.putBoolean("isClone",isAClone());
      if (!this.cloneList.isEmpty()) {
         ListTag uuidTagList = new ListTag();
         for (UUID uuid : this.cloneList) {
            uuidTagList.add(StringTag.valueOf(uuid.toString()));
         }
         compound.put("cloneList", uuidTagList);
      }
   }

   @Override
   public void readAdditionalSaveData(CompoundTag compound) {
      super.readAdditionalSaveData(compound);
      this.cloneList.clear();
      if (compound.contains("isClone")) this.setIsClone(compound.getBoolean("isClone"));
      // Tag type 9 is a list tag and 8 a string tag. Each entry is parsed back to a UUID, and
      // clearing the list first keeps a reload from duplicating entries.
      if (compound.contains("cloneList", 9)) {
         ListTag uuidTagList = compound.getList("cloneList", 8);
         for (int i = 0; i < uuidTagList.size(); i++) {
            String uuidString = uuidTagList.getString(i);
            this.cloneList.add(UUID.fromString(uuidString));
         }
      }
   }

   /**
    * Left empty so the vanilla update tied to the invisibility effect cannot override the
    * setInvisible calls made by the fight actions.
    */
   @Override
   protected void updateInvisibilityStatus() {
   }

   @Override
   protected void customServerAiStep() {
      super.customServerAiStep();
      // Runs the SmartBrainLib brain once per server AI step, after the superclass step.
      this.tickBrain(this);
   }

   @Override
   protected EntityDimensions getDefaultDimensions(Pose pose) {
      // While invisible the hitbox shrinks to 0.0001 blocks on each side.
      if (this.isInvisible()) {
         return EntityDimensions.fixed(0.0001F, 0.0001F);
      }
      return super.getDefaultDimensions(pose);
   }

   @Override
   public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
      // Any synced data change, the invisible flag included, recomputes dimensions so the shrunken
      // hitbox follows on both sides.
      this.refreshDimensions();
      super.onSyncedDataUpdated(key);
   }

   /**
    * Empty override, as is push below: the wraith takes no knockback and is not pushed by entities
    * it touches.
    */
   @Override
   public void knockback(double strength, double x, double z) {
   }
   @Override
   public void push(Entity entity) {
   }

   protected Brain.Provider<?> brainProvider() {
      return new SmartBrainProvider<NoonWraithEntity>(this);
   }

   @Override
   public List<? extends ExtendedSensor<? extends NoonWraithEntity>> getSensors() {
      // Sensors for nearby players, for nearby living entities limited to non-creative,
      // non-spectator players and iron golems, for the last attacker and for unreachable targets.
      return ObjectArrayList.of(
         new NearbyPlayersSensor(),
         new NearbyLivingEntitySensor<NoonWraithEntity>().setPredicate((target, entity) -> target instanceof Player player && !player.isCreative() && !target.isSpectator() || target instanceof IronGolem),
         new HurtBySensor<>(),
         new UnreachableTargetSensor<>()
      );
   }

   @Override
   public BrainActivityGroup<? extends NoonWraithEntity> getCoreTasks() {
      // Walking toward the walk target stops as soon as any state above DEFAULT_STATE is set.
      return BrainActivityGroup.coreTasks(new LookAtTarget<>(), new LookAtTargetSink(40, 300), new FloatToSurfaceOfFluid<>(), new MoveToWalkTarget<NoonWraithEntity>().stopIf(e -> e.getState() > DEFAULT_STATE));
   }

   @Override
   public BrainActivityGroup<? extends NoonWraithEntity> getIdleTasks() {
      // Idle runs the first applicable of targeting or retaliating, looking at a player (not while
      // attacking, and not at invulnerable, dead or creative players) and a random look.
      // Alongside, it either wanders within 20 blocks or stands idle for 130 to 249 ticks.
      return BrainActivityGroup.idleTasks(
         new FirstApplicableBehaviour<NoonWraithEntity>(
            new TargetOrRetaliate<>().alertAlliesWhen((mob, entity) -> this.isAggressive()),
            new SetPlayerLookTarget<NoonWraithEntity>().startCondition(e -> this.getState() != ATTACK_STATE).stopIf(target -> target instanceof Player && ((Player)target).getAbilities().invulnerable || !target.isAlive() || target instanceof Player && ((Player)target).isCreative()),
            new SetRandomLookTarget<>()
         ),
         new OneRandomBehaviour<>(
         new SetRandomWalkTarget<NoonWraithEntity>().setRadius(20).speedModifier(1.0f),
            new Idle<NoonWraithEntity>().runFor(entity -> entity.getRandom().nextInt(130, 250))
         )
      );
   }

   @Override
   public BrainActivityGroup<? extends NoonWraithEntity> getFightTasks() {
      // Drops targets that die or leave line of sight and follows the target only in the default
      // state. It then picks one weighted action, with melee at 60, teleport 30, drain 29 and the
      // clone sequence 1, none of which starts while ATTACK_COOLING_DOWN is remembered.
      return BrainActivityGroup.fightTasks(
         new InvalidateAttackTarget<NoonWraithEntity>().invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
         new SetWalkTargetToAttackTarget<NoonWraithEntity>().speedMod(1.05F).startCondition(e -> e.getState() == DEFAULT_STATE),
         new FirstApplicableBehaviour<NoonWraithEntity>(
            new OneRandomBehaviour<>(
            Pair.of(new AnimatableMeleeAttack<NoonWraithEntity>(10)
                        .attackInterval(entity -> 15)
               .whenStarting(e -> {
                  // Melee sets ATTACK_STATE and plays the attack animation. When it stops, the
                  // state returns to default 15 ticks later, and the wraith is held in place until
                  // then.
                  e.setState(ATTACK_STATE);
                  e.dispatcher.attack(e);
               })
               .whenStopping(e -> e.setStateInTicks(DEFAULT_STATE, 15))
               .startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN) && !BrainUtils.hasMemory(e, MemoryTypesRegistry.NOON_CLONING.get())), 60),
               Pair.of(new NoonRandomTeleport<NoonWraithEntity>(20)
                  .whenStarting(e -> {
                     // The teleport hides the wraith and makes it invulnerable, and whenStopping
                     // undoes both.
                     e.setState(TP_STATE);
                     e.setInvisible(true);
                     e.setInvulnerable(true);
                  })
                  .whenStopping(e -> {
                           e.setState(DEFAULT_STATE);
                           e.setInvisible(false);
                           e.setInvulnerable(false);
                        }
                  )
                  .startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get()) && !BrainUtils.hasMemory(e, MemoryTypesRegistry.NOON_CLONING.get())), 30),
               Pair.of(new ConditionlessHeldAttack<NoonWraithEntity>().requiresTarget()
                  .onTick(e -> {
                     // On each tick the server sends the drain effect, from the target to the
                     // wraith, to players within 150 blocks.
                     if (!e.level().isClientSide()) {
                        PacketDistributor.sendToPlayersNear((ServerLevel) e.level(), null, e.getX(), e.getY(), e.getZ(), 150.0D, new SendDrainVFX(e.getTarget().position().toVector3f(), e.position().toVector3f()));
                     }

                     // Pulses follow the entity's age, not the action's: on every 30th tick the
                     // wraith heals by percentValue(20, max health) and the target takes 2
                     // health-drain damage, so a 60-tick run covers two pulses.
                     if (e.tickCount % 30 == 0) {
                        e.heal((float) BjornLibUtil.percentValue(20.0, e.getMaxHealth()));
                        e.getTarget().hurt(DamageTypeRegistry.causeHealthDrainDamage(e.registryAccess(), e), 2f);
                     }

                     return true;
                  })
                  .runFor(e -> 60)
                  .stopIf(e -> e.getTarget() == null || !e.isAlive() || e.getTarget().isDeadOrDying() || e.distanceTo(e.getTarget()) > 18 || !e.hasLineOfSight(e.getTarget()))
                  .whenStarting(e -> e.setState(DRAINING_STATE))
                  .whenStopping(e -> {
                     e.setState(DEFAULT_STATE);
                     // After a drain, teleport and drain wait 120 plus 20 to 79 ticks, 140 to 199
                     // in all.
                     BrainUtils.setForgettableMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 120 + e.getRandom().nextInt(20, 80));
                  })
                  .startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get())
                     && e.getTarget() != null && e.distanceTo(e.getTarget()) <= 18.0F
                     && e.hasLineOfSight(e.getTarget()) && !BrainUtils.hasMemory(e, MemoryTypesRegistry.NOON_CLONING.get())
                  ), 29),
               Pair.of(new SequentialBehaviour<NoonWraithEntity>(
                  new CustomBehaviour<NoonWraithEntity>(
                  e -> {
                     // First step of the clone sequence, run in FLASH_STATE: each
                     // combat-targetable player within 84 blocks, searched in a box grown by 54,
                     // gets the flash packet.
                     if (!e.level().isClientSide) {
                        List<Player> players = e.level().getNearbyPlayers(TargetingConditions.forCombat().range(84.0D), e, e.getBoundingBox().inflate(54.0D));

                        for (Player player : players) {
                           PacketDistributor.sendToPlayer((ServerPlayer) player, new NoonWraithFlashAttackPacket());
                        }
                     }
                  }
                  ).whenStarting(e -> e.setState(FLASH_STATE)).whenStopping(e -> {
                  }),
                  new ConditionlessHeldAttack<NoonWraithEntity>().requiresTarget().onTick(
                     e -> {
                        // Returning false ends this step once no clones are listed; otherwise
                        // clones missing from the level or dead are pruned from the list.
                        if (e.cloneList.isEmpty()) return false;
                        else  {
                           if(!e.level().isClientSide) {
                              for (int i = 0; i < e.cloneList.size(); i++) {
                                 if(((ServerLevel) e.level()).getEntity(e.cloneList.get(i)) == null || !((ServerLevel) e.level()).getEntity(e.cloneList.get(i)).isAlive())
                                    e.cloneList.remove(e.cloneList.remove(i));
                              }
                           }
                        }
                        return  true;
                     })
                     .noTimeout()
                     .stopIf(entity -> {
                        // Stops when the target memory is empty or the target is farther than 0.75
                        // of follow range, compared squared: with 35 that is 26.25 blocks, or
                        // 689.0625 squared.
                        LivingEntity target = BrainUtils.getMemory(entity, MemoryModuleType.ATTACK_TARGET);
                        if (target == null) return true;
                        double dist = target.distanceToSqr(entity);
                        double distance = entity.getAttributeValue(Attributes.FOLLOW_RANGE) * 0.75;
                        return dist > distance * distance;
                     })
                     .whenStarting(e -> {
                           // The original hides and becomes invulnerable. Then three clones are
                           // made with a base max health of 20, linked by parent and given a 60 to
                           // 99 tick special-attack cooldown, so they can neither teleport nor
                           // drain right away.
                           e.setState(CLONING_STATE);
                           e.setInvisible(true);
                           e.setInvulnerable(true);
                           for (int i = 0; i < 3; i++){
                            NoonWraithEntity clon = new NoonWraithEntity(EntityRegistry.NOONWRAITH.get(), e.level());
                            clon.setIsClone(true);
                            clon.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20.0f);
                            clon.parent = e;
                            BrainUtils.setForgettableMemory(clon, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 40 + e.getRandom().nextInt(20, 80));
                             // Teleport until the clone has been placed and registered in the list,
                             // up to 64 tries; a clone with no valid ground is not spawned.
                             boolean placed = false;
                             int tries = 0;
                             while (!placed && tries++ < 64){
                              placed = NoonWraithCloneAttack.randomteleport(e, clon);
                             }
                           if (placed) {
                              e.level().addFreshEntity(clon);
                           }
                        }
                     }
                  ),
                  new NoonRandomTeleport<NoonWraithEntity>(20)
                  .whenStarting(e -> e.setState(TP_STATE))
                     .whenStopping(e -> {
                        // Final step: the original reappears, the clone sequence is locked out for
                        // 400 ticks, and clearing NOON_CLONING lets melee, teleport and drain
                        // start again.
                        e.setState(DEFAULT_STATE);
                        e.setInvisible(false);
                        e.setInvulnerable(false);
                        BrainUtils.setForgettableMemory(e, MemoryTypesRegistry.RARE_ATTACK_COOLDOWN.get(), true, 400);
                        BrainUtils.clearMemory(e, MemoryTypesRegistry.NOON_CLONING.get());
                     })
               ).startCondition(e -> e.getState() == DEFAULT_STATE && !e.isAClone() && e.cloneList.isEmpty() && !BrainUtils.hasMemory(e, MemoryTypesRegistry.RARE_ATTACK_COOLDOWN.get())), 1))
         ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN))

      );
   }
}

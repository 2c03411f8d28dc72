/*
 * Defines a wolf mob built on the horse base class, so it can be tamed, ridden and made to jump,
 * with its AI run by a SmartBrainLib brain instead of vanilla goals. State the brain and the
 * client both need (attack timer, owner, owner of a picked-up item, tame flag, eating, sitting,
 * coat variant) lives in synced entity data, and most behaviours read it in their start and stop
 * conditions. On the server, each tick runs the brain from the sensors, core, idle and fight task
 * lists. On the client, `tick` picks one animation from the same flags. Sitting and eating act as
 * a freeze: travel, navigation and the movement behaviours all check them.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf;

import com.pelvitix.witcherworld.common.entity.mobs.ai.LeapAttack;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai.EatItem;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai.ItemWalkTarget;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai.OwnerHurtByTargetSensor;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai.OwnerHurtTargetSensor;
import com.pelvitix.witcherworld.core.registry.DataSerializersRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FollowEntity;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.StrafeTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.custom.NearbyItemsSensor;
import net.tslat.smartbrainlib.api.core.sensor.custom.UnreachableTargetSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

	public class WitcherWolf extends AbstractHorse implements Enemy, SmartBrainOwner<WitcherWolf>, PlayerRideableJumping {
		/**
		 * Attack countdown in ticks, where -1 means no attack in progress. Movement and chase
		 * behaviours only start at -1 and stop while it is 0 or more. `tick` lowers it by one
		 * while it is 0 or more, so a value of 3 goes 2, 1, 0, -1 and then stays put.
		 */
		public static final EntityDataAccessor<Integer> ATTACK_TIMER = SynchedEntityData.defineId(WitcherWolf.class, EntityDataSerializers.INT);
		protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.defineId(WitcherWolf.class, EntityDataSerializers.OPTIONAL_UUID);
		protected static final EntityDataAccessor<Optional<UUID>> ITEM_OWNERUUID = SynchedEntityData.defineId(WitcherWolf.class, EntityDataSerializers.OPTIONAL_UUID);
		/**
		 * Bit field; only bit value 4 (tamed) is read or written here.
		 */
		protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.defineId(WitcherWolf.class, EntityDataSerializers.BYTE);
		private static final EntityDataAccessor<Boolean> EATING = SynchedEntityData.defineId(WitcherWolf.class, EntityDataSerializers.BOOLEAN);
		private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.defineId(WitcherWolf.class, EntityDataSerializers.BOOLEAN);
		/**
		 * Coat variant, synced to clients so `getResourceLocation` can choose the texture.
		 */
		private static final EntityDataAccessor<WitcherWolfVariant> DATA_VARIANT_ID = SynchedEntityData.defineId(WitcherWolf.class, DataSerializersRegistry.WITCHER_WOLF_TYPE.get());
		public final WitcherWolfAnimationDispatcher dispatcher = new WitcherWolfAnimationDispatcher();
		public final MoveAnalysis moveAnalysis = new MoveAnalysis(this);

		public WitcherWolf(EntityType<? extends AbstractHorse> type, Level level) {
			super(type, level);
		}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {

		// The owner crouch-clicking toggles sitting. Stopping navigation at once keeps the wolf
		// from finishing a path it had already started.
		if (player.isCrouching() && this.getOwner() != null && this.getOwner() == player) {
			this.setSitting(!this.isSitting());
			if(this.isSitting()){
				this.getNavigation().stop();
			}
			return InteractionResult.SUCCESS;
		}

		// While sitting, every other interaction is refused, including the riding and feeding
		// handled by the base class.
		if(!this.isSitting()){
			return super.mobInteract(player, hand);
		}
		return InteractionResult.PASS;
	}

	@Override
	public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
			MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData)
	{
		// The variant is set before the base spawn logic runs, so every natural spawn gets a
		// random coat. Loaded entities get theirs back from save data instead.
		WitcherWolfVariant type = WitcherWolfVariant.getRandom(new Random());
		this.setMobVariant(type);
		return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
	}

	/**
	 * Left empty because all AI comes from the brain task lists below. Vanilla goals would compete
	 * with them.
	 */
	@Override
	protected void registerGoals() {
	}

	public static AttributeSupplier.Builder registerAttributes() {
		// 20 health, 3 attack damage, 3 armour, 0.24 movement speed and a 35-block follow range,
		// which also bounds how far the sensors and targeting reach.
		return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35.0D).add(Attributes.MAX_HEALTH, 20.0D).add(Attributes.MOVEMENT_SPEED, (double)0.24f).add(Attributes.ATTACK_DAMAGE, 3.0D).add(Attributes.ARMOR, 3.0D);
	}

		protected SoundEvent getAmbientSound() {
			return SoundRegistry.WOLF_AMBIENT.get();
		}


		protected SoundEvent getDeathSound() {
			return SoundRegistry.WOLF_DEAD.get();
		}


		protected SoundEvent getHurtSound(DamageSource pDamageSource) {
			return SoundRegistry.WOLF_HIT.get();
		}

		protected PathNavigation createNavigation(Level pLevel) {
			// Uses AzureLib's navigation in place of the default ground navigation.
			return new AzureNavigation(this, pLevel);
		}

		public void setEatingFood(boolean eating){
			this.entityData.set(EATING, eating);
		}

		public boolean isEatingFood(){
			return this.entityData.get(EATING);
		}

		public void setSitting(boolean sitting){
			this.entityData.set(SITTING, sitting);
		}

		public boolean isSitting(){
			return this.entityData.get(SITTING);
		}

		public void addAdditionalSaveData(CompoundTag pCompound) {
			// Owner, eating, sitting and the variant's numeric id are stored next to the base
			// horse data. `readAdditionalSaveData` reads back the same keys.
			super.addAdditionalSaveData(pCompound);
			if (this.getOwnerUUID() != null) {
				pCompound.putUUID("Owner", this.getOwnerUUID());
			}

			pCompound.putBoolean("eating", this.isEatingFood());
			pCompound.putBoolean("sitting", this.isSitting());
			pCompound.putInt("variant", this.getVariant().id);
		}


		public void readAdditionalSaveData(CompoundTag pCompound) {
			super.readAdditionalSaveData(pCompound);
			UUID uuid;
			// Older saves may hold the owner as a name string. The converter turns that into a
			// UUID where it can, and it may yield null, in which case the wolf stays untamed.
			if (pCompound.hasUUID("Owner")) {
				uuid = pCompound.getUUID("Owner");
			} else {
				String s = pCompound.getString("Owner");
				uuid = OldUsersConverter.convertMobOwnerIfNecessary(this.getServer(), s);
			}

			if (uuid != null) {
				// If setting the owner throws, the wolf is marked untamed rather than left
				// half-owned.
				try {
					this.setOwnerUUID(uuid);
					this.setTame(true);
				} catch (Throwable throwable) {
					this.setTame(false);
				}
			}

			this.setEating(pCompound.getBoolean("eating"));
			this.setSitting(pCompound.getBoolean("sitting"));
			// An unknown or missing id is handed to `byId` as is. A missing key reads as 0.
			this.setMobVariant(WitcherWolfVariant.byId(pCompound.getInt("variant")));
		}

	public boolean isTame() {
		// Tests bit 4 of the flag byte. For example, flags 0b0110 gives 6 & 4 = 4, so the wolf is
		// tame.
		return (this.entityData.get(DATA_FLAGS_ID) & 4) != 0;
	}

	public void setTame(boolean pTamed) {
		byte b0 = this.entityData.get(DATA_FLAGS_ID);
		if (pTamed) {
			this.entityData.set(DATA_FLAGS_ID, (byte)(b0 | 4));
		} else {
			// -5 is 0b11111011 as a byte, which clears only bit 4 and leaves the other flags as
			// they were.
			this.entityData.set(DATA_FLAGS_ID, (byte)(b0 & -5));
		}
	}

	protected void doPlayerRide(Player pPlayer) {
	// Untamed wolves can't be mounted at all.
	if(this.isTame()){
		super.doPlayerRide(pPlayer);
	}
	}

	public boolean isImmobile() {
		return this.isDeadOrDying() && this.isVehicle() && this.isSitting();
	}

	protected void tickRidden(Player pPlayer, Vec3 pTravelVector) {
		super.tickRidden(pPlayer, pTravelVector);
	}

	public void travel(Vec3 pTravelVector) {
		// Hold still horizontally while sitting or eating on the ground
		if(this.isSitting() && this.onGround() || this.isEatingFood() && this.onGround()){
		this.setDeltaMovement(this.getDeltaMovement().multiply(0, 1, 0));
			pTravelVector = pTravelVector.multiply(0, 1, 0);
		}
		super.travel(pTravelVector);
	}

	public boolean canSprint() {
		return true;
	}

	protected void positionRider(Entity pPassenger, MoveFunction pCallback) {
		super.positionRider(pPassenger, pCallback);
	}

	public boolean canJump() {
		return true;
	}

	/**
	 * Turns the charged jump power into a jump scale. Power 45 gives 0.4 + 0.4 * 45 / 90 = 0.6,
	 * and 90 or more gives the full 1.0. Negative power is raised to 0, which still yields 0.4 but
	 * skips the rearing step.
	 */
	public void onPlayerJump(int pJumpPower) {
		if (pJumpPower < 0) {
			pJumpPower = 0;
		} else {
			this.allowStandSliding = true;
			this.standIfPossible();
		}

		if (pJumpPower >= 90) {
			this.playerJumpPendingScale = 1.0F;
		} else {
			this.playerJumpPendingScale = 0.4F + 0.4F * (float)pJumpPower / 90.0F;
		}
	}

	protected void executeRidersJump(float pPlayerJumpPendingScale, Vec3 pTravelVector) {
		super.executeRidersJump(pPlayerJumpPendingScale, pTravelVector);
	}

	@Nullable
	public LivingEntity getControllingPassenger() {
		// A mob passenger always steers. A player steers only if they are the owner, and any other
		// player just rides along without control.
		Entity entity = this.getFirstPassenger();
		if (entity instanceof Mob) {
			return (Mob)entity;
		} else {
			entity = this.getFirstPassenger();
			if (entity instanceof Player) {
				if(entity == this.getOwner())
				return (Player)entity;
				else
					return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * Passengers that don't steer get their heading clamped, so they can't face backwards relative
	 * to the wolf.
	 */
	public void onPassengerTurned(Entity pEntityToUpdate) {
		if (this.getControllingPassenger() != pEntityToUpdate) {
			this.clampRotation(pEntityToUpdate);
		}

	}

	/**
	 * Keeps the passenger's yaw within 160 degrees of the wolf's yaw. With the wolf at 0 and the
	 * passenger at 170, f1 is 170 and f2 is 160, so both the current and the previous yaw move by
	 * -10. Shifting the previous yaw by the same amount stops the interpolation from snapping.
	 */
	private void clampRotation(Entity pEntityToUpdate) {
		pEntityToUpdate.setYBodyRot(this.getYRot());
		float f = pEntityToUpdate.getYRot();
		float f1 = Mth.wrapDegrees(f - this.getYRot());
		float f2 = Mth.clamp(f1, -160.0F, 160.0F);
		pEntityToUpdate.yRotO += f2 - f1;
		f = f + f2 - f1;
		pEntityToUpdate.setYRot(f);
		pEntityToUpdate.setYHeadRot(f);
	}

	/**
	 * Return the UUID of the owner, if any
	 */
	@javax.annotation.Nullable
	public UUID getOwnerUUID() {
		return this.entityData.get(DATA_OWNERUUID_ID).orElse(null);
	}

	/**
	 * Changes the owner of an animal
	 */
	public void setOwnerUUID(@javax.annotation.Nullable UUID pUuid) {
		this.entityData.set(DATA_OWNERUUID_ID, Optional.ofNullable(pUuid));
	}

	/**
	 * Associate a given player as the entity's owner
	 */
	public void tame(Player pPlayer) {
		// Sets the tame bit and the owner together; elsewhere `isTame` and `getOwner` are checked
		// on their own. The tame advancement trigger needs a server player, so it only fires on
		// the server side.
		this.setTame(true);
		this.setOwnerUUID(pPlayer.getUUID());
		if (pPlayer instanceof ServerPlayer) {
			CriteriaTriggers.TAME_ANIMAL.trigger((ServerPlayer)pPlayer, this);
		}

	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// The attack timer starts at -1, so attack-gated behaviours may start as soon as the brain
		// runs.
		builder.define(ATTACK_TIMER, -1);
		builder.define(DATA_OWNERUUID_ID, Optional.empty());
		builder.define(ITEM_OWNERUUID, Optional.empty());
		builder.define(DATA_FLAGS_ID, (byte)0);
			builder.define(EATING, false);
			builder.define(SITTING, false);
			builder.define(WitcherWolf.DATA_VARIANT_ID, WitcherWolfVariant.WITCHER_WOLF_0);
		}

	public ResourceLocation getResourceLocation() {
		return this.getVariant().getTexture();
	}

		public WitcherWolfVariant getVariant() {
			return this.entityData.get(DATA_VARIANT_ID);
		}

		public void setMobVariant(WitcherWolfVariant variant) {
			this.entityData.set(DATA_VARIANT_ID, variant);
		}


	public void setAttackTimer(int value){
			this.entityData.set(ATTACK_TIMER, value);
		}

	public int getAttackTimer(){
			return this.entityData.get(ATTACK_TIMER);
		}

	/**
	 * Records who dropped the item the wolf picked up. Only `pickUpItem` calls it, and only when
	 * the dropper is a player.
	 */
	private void setItemOwner(UUID uuid){
		this.entityData.set(ITEM_OWNERUUID, Optional.ofNullable(uuid));
	}

	/**
	 * Return the UUID of the player who dropped the held item, if any
	 */
	@javax.annotation.Nullable
	public UUID getItemOwnerUUID() {
		return this.entityData.get(ITEM_OWNERUUID).orElse(null);
	}


		@Override
	public void tick() {
		super.tick();
		// Movement analysis is refreshed every tick on both sides before the client reads
		// `isMovingHorizontally` below.
		this.moveAnalysis.update();

			// The animation choice is only made on the client. The first match wins: eating (and
			// not sitting), then sitting (and not eating), then moving (run when ridden, fast walk
			// when the brain has an attack target, plain walk otherwise), then idle. If the wolf
			// is both eating and sitting, it falls through to the moving or idle cases.
			if (this.level().isClientSide()) {
				boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally();
			Runnable animationRunner = null;
			if (!this.dead && !this.isDeadOrDying()) {
				if (this.isEatingFood() && !this.isSitting()) {
					animationRunner = () -> this.dispatcher.eat(this);
				} else if(!this.isEatingFood() && this.isSitting()){
					AzAnimator<?, WitcherWolf> animator = AzAnimatorAccessor.getOrNull(this);
					if(animator != null) {
						AzAnimationController<WitcherWolf> controller = animator.getAnimationControllerContainer().getOrNull("motion_controller");
						// The sit animation is only re-dispatched when the motion controller isn't
						// already playing "sit_idle". This keeps the loop from restarting every
						// tick.
						if(controller != null && (controller.currentAnimation() == null || !controller.currentAnimation().animation().name().equals("sit_idle"))){
							animationRunner = () -> this.dispatcher.sit(this);
						}
					}
				}else if (isMovingOnGround) {
					if(this.isVehicle()){
						animationRunner = () -> this.dispatcher.run(this);
					}
					else if (BrainUtils.getTargetOfEntity(this) != null) {
						animationRunner = () -> this.dispatcher.walkFast(this);
					} else {
						animationRunner = () -> this.dispatcher.walk(this);
					}
				} else {
					animationRunner = () -> this.dispatcher.idle(this);
				}
			}
			if (animationRunner != null) {
				animationRunner.run();
			}
		}

		// Stops navigation every tick while sitting, on both sides, so paths set by behaviours or
		// the follow logic never move a sitting wolf.
		if(isSitting()){
			this.getNavigation().stop();
		}
			if(this.getAttackTimer() == 0){
			}
			if(this.getAttackTimer() >= 0){
				this.setAttackTimer(this.getAttackTimer() - 1);
			}
	}

	@Override
	protected void customServerAiStep() {
		// The brain ticks before the base server AI step, so memories and behaviours are updated
		// before the base class acts on this tick.
		this.tickBrain(this);
		super.customServerAiStep();
	}

		public boolean wantsToPickUp(ItemStack pStack) {
			return pStack.is(Items.MUTTON);
		}

		@Override
		protected Brain.Provider<?> brainProvider() {
			return new SmartBrainProvider<>(this);
		}

		@Override
		public List<? extends ExtendedSensor<? extends WitcherWolf>> getSensors() {
			// The living-entity predicate reads as players, OR iron golems, OR (sheep AND no
			// owner), because && binds tighter than ||. Players and golems are always sensed,
			// while sheep are only sensed by untamed wolves.
			return ObjectArrayList.of(
					new NearbyPlayersSensor<>(),
					new NearbyItemsSensor<>(),
					new NearbyLivingEntitySensor<WitcherWolf>().setPredicate((target, entity) -> target instanceof Player || target instanceof IronGolem || target instanceof Sheep && entity.getOwner() == null),
			new HurtBySensor<>(),
			new OwnerHurtByTargetSensor(),
			new OwnerHurtTargetSensor(),
			new UnreachableTargetSensor<>());
		}

		@Override
		public BrainActivityGroup<WitcherWolf> getCoreTasks() {
			// Core tasks run every tick whatever the current activity. Owner following starts only
			// when there is an owner and the wolf isn't sitting. The follow range of 35 is passed
			// to SmartBrainLib's teleport-after setting, which moves a wolf that falls too far
			// behind straight to its owner. Strafing and walking both need the attack timer at -1
			// and the wolf neither eating nor sitting.
			return BrainActivityGroup.coreTasks(
			new LookAtTarget<WitcherWolf>().stopIf((WitcherWolf entity) -> entity.isEatingFood()),
			new FloatToSurfaceOfFluid(),
			new FollowEntity<WitcherWolf, Entity>()
			.speedMod(1.0F)
			.following(this::getOwner)
			.teleportToTargetAfter(35)
			.startCondition((entity) -> entity.getOwner() != null  && !entity.isSitting()),
			new StrafeTarget<WitcherWolf>()
			.speedMod(0.18F)
			.startCondition((WitcherWolf e) -> e.getAttackTimer() == -1 && !e.isEatingFood() && !e.isSitting())
			.stopIf((WitcherWolf e) -> e.getAttackTimer() >= 0 || !e.isAggressive() || e.isEatingFood() || e.isSitting()),
			new MoveToWalkTarget<WitcherWolf>()
			.startCondition((WitcherWolf e) -> e.getAttackTimer() == -1 && !e.isEatingFood() && !e.isSitting())
			.stopIf((WitcherWolf e) -> e.getAttackTimer() >= 0)
			.stopIf((WitcherWolf e) -> e.isEatingFood() || e.isSitting())
			.whenStopping((WitcherWolf e) -> {
				// The walk target and path memories are cleared together with navigation, so
				// another behaviour can't pick up the stale path after this one stops.
				BrainUtils.clearMemory(e, MemoryModuleType.WALK_TARGET);
				BrainUtils.clearMemory(e, MemoryModuleType.PATH);
				e.getNavigation().stop();
			}));
		}

		/**
		 * Fits the function shape `following` expects. The argument is ignored and this wolf's own
		 * owner is returned.
		 */
		private Entity getOwner(PathfinderMob pathfinderMob) {
			return super.getOwner();
		}


		public boolean canPickUpLoot(){
			// Loot pickup is limited to one item in an empty main hand, and never while sitting.
			return this.getMainHandItem().isEmpty() && !this.isSitting();
		}


		protected void pickUpItem(ItemEntity pItemEntity) {
			ItemStack itemstack = pItemEntity.getItem();
			// Only mutton is accepted (see `canHoldItem`). For a stack of 5, split(4) drops a new
			// item entity of 4 at the wolf's position, and the 1 left goes into the main hand.
			if(this.canHoldItem(itemstack)){
				int i = itemstack.getCount();
				if (i > 1) {
					ItemEntity itementity = new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(), itemstack.split(i - 1));
					this.level().addFreshEntity(itementity);
				}

			this.onItemPickup(pItemEntity);

			this.setItemSlot(EquipmentSlot.MAINHAND, itemstack.split(1));
			// A guaranteed drop means the held item always falls on death instead of being lost to
			// the drop chance.
			this.setGuaranteedDrop(EquipmentSlot.MAINHAND);

				this.take(pItemEntity, itemstack.getCount());
				// The dropper is only recorded when it is a player. The picked-up entity is
				// discarded either way once the item is taken.
				if(pItemEntity.getOwner() != null && pItemEntity.getOwner() instanceof Player)
					this.setItemOwner(pItemEntity.getOwner().getUUID());
			pItemEntity.discard();
			}
		}

		public boolean canHoldItem(ItemStack pStack) {
			return this.getMainHandItem().isEmpty() && pStack.is(Items.MUTTON);
		}

		@Override
		public BrainActivityGroup<WitcherWolf> getIdleTasks() {
			// In the idle activity, the first group picks the first behaviour that can start:
			// targeting or retaliating, then looking at a player, then looking at a random spot.
			// Eating, walking to items, and wandering or idling each follow as separate entries.
			return BrainActivityGroup.idleTasks(
			new FirstApplicableBehaviour<WitcherWolf>(
			new TargetOrRetaliate<WitcherWolf>().startCondition((WitcherWolf mob) -> {
				// A sitting wolf never picks a target. With an owner, it only goes on when it
				// already has an attack target that isn't the owner. Without an owner, it is
				// always allowed to start.
				if(mob.isSitting()) return false;
				LivingEntity target = BrainUtils.getTargetOfEntity(mob);

				if(getOwner() != null)
					return target != null && target != getOwner();

					return true;

			}),
			new SetPlayerLookTarget<WitcherWolf>().startCondition((WitcherWolf entity) -> !entity.isEatingFood()).stopIf(target -> !target.isAlive() || (LivingEntity) target instanceof Player player && player.isCreative() || isEatingFood()),
			new SetRandomLookTarget<>())
			.startCondition((WitcherWolf entity) -> !entity.isEatingFood()).stopIf((WitcherWolf entity) -> entity.isEatingFood()),
			new EatItem<WitcherWolf>()
			.setCanEatItem((entity) -> !entity.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty() && entity.getOwner() == null),
			new ItemWalkTarget<WitcherWolf>()
			.setRange((entity) -> 12f)
			.setItemTarget(((pathfinderMob, item) -> getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()))
			.startCondition((WitcherWolf entity) -> !entity.isAggressive() && !entity.isSitting())
				.stopIf((WitcherWolf pathfinderMob) -> pathfinderMob.isEatingFood() || pathfinderMob.isSitting()),
			new OneRandomBehaviour<WitcherWolf>(
			new SetRandomWalkTarget<WitcherWolf>()
					.setRadius(20)
					.speedModifier(1f)
					.startCondition((WitcherWolf entity) -> !entity.isEatingFood() && !entity.isSitting())
					.stopIf((WitcherWolf entity) -> entity.isEatingFood() || entity.isSitting()),
			new Idle<WitcherWolf>()
					.startCondition((WitcherWolf entity) -> !entity.isEatingFood() && !entity.isSitting())
					.stopIf((WitcherWolf entity) -> entity.isEatingFood())
					.runFor((WitcherWolf entity) -> entity.getRandom().nextInt(300, 600))));
		}

		@Override
		public BrainActivityGroup<WitcherWolf> getFightTasks(){
			// The fight activity drops the target when it dies, leaves line of sight, is the
			// owner, or when the wolf sits. It closes in at 1.05 speed only while no attack is
			// counting down.
			return BrainActivityGroup.fightTasks(
			new InvalidateAttackTarget<WitcherWolf>()
			.invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target) || target.is(getOwner())|| isSitting()),
			new SetWalkTargetToAttackTarget<WitcherWolf>()
			.speedMod(1.05F)
			.startCondition((WitcherWolf e) -> e.getAttackTimer() == -1 && !e.isSitting())
			.stopIf((WitcherWolf e) -> e.getAttackTimer() >= 0 || e.isSitting()),
					new FirstApplicableBehaviour<WitcherWolf>(
							new OneRandomBehaviour<WitcherWolf>(
							Pair.of(new LeapAttack<WitcherWolf>(20)
									.setYD(0.5F)
									.requiresTarget()
									.attackInterval((entity) -> 40 + entity.getRandom().nextInt(5, 20) )
									.cooldownFor((entity) -> 50 + entity.getRandom().nextInt(0, 20))
									.whenStopping(e -> BrainUtils.setForgettableMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN, true, 20)), 4)
					)
									.startCondition((entity) -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN) || !entity.isSitting()
									)
					));
		}

	}

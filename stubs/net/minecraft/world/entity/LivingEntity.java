// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.LivingEntity: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import com.mojang.serialization.Dynamic;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.tags.DamageTypeTags;
import net.neoforged.neoforge.common.CommonHooks;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class LivingEntity extends Entity implements Attackable {
    protected static final EntityDimensions SLEEPING_DIMENSIONS = EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(0.2F);

    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    protected Brain<?> brain;
    private float health;
    private float absorptionAmount;
    private LivingEntity lastHurtByMob;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public int hurtDuration;
    private boolean discardFriction;
    private DamageSource lastDamageSource;
    public float yBodyRot;
    public float yHeadRot;
    public float yHeadRotO;
    public boolean swinging;
    public InteractionHand swingingArm;
    private float speed;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : createLivingAttributes().build());
        this.health = getMaxHealth();
        this.brain = makeBrain(new Dynamic<>(NbtOps.INSTANCE, new CompoundTag()));
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.SCALE);
    }

    /**
     * Nothing is defined here, so health is a plain field; the game syncs health, effect particles
     * and item-use flags to clients.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // Only health and effects are read here and written below; the game also saves absorption,
        // attributes, hurt and death times, the sleeping position and the brain.
        if (tag.contains("Health")) {
            health = tag.getFloat("Health");
        }
        activeEffects.clear();
        ListTag effects = tag.getList("active_effects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.load(effects.getCompound(i));
            if (instance != null) {
                activeEffects.put(instance.getEffect(), instance);
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) {
            effects.add(instance.save());
        }
        tag.put("active_effects", effects);
    }

    // brain

    protected Brain.Provider<?> brainProvider() {
        return Brain.provider(List.of(), List.of());
    }

    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        return brainProvider().makeBrain(dynamic);
    }

    public Brain<?> getBrain() {
        return brain;
    }

    // attributes and health

    public AttributeMap getAttributes() {
        return attributes;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public final float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        // No heal event is posted here, so listeners cannot change or cancel the amount as they
        // can under NeoForge.
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    public float getScale() {
        return (float) getAttributeValue(Attributes.SCALE);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    // damage

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike the game, there is no hurt cooldown, shield blocking, knockback or
        // incoming-damage event, so each call on a living server-side target goes on to apply
        // damage.
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
            attacker.setLastHurtMob(this);
        }
        lastDamageSource = source;
        actuallyHurt(source, amount);
        hurtDuration = 10;
        hurtTime = hurtDuration;
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        DamageContainer container = new DamageContainer(source, amount);
        // Only armour lowers the damage here; the game also lowers it for the resistance effect
        // and protection enchantments.
        container.setNewDamage(getDamageAfterArmorAbsorb(source, amount));
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
        float damage = Math.max(0.0F, container.getNewDamage());
        float absorbed = Math.min(damage, getAbsorptionAmount());
        setAbsorptionAmount(getAbsorptionAmount() - absorbed);
        damage -= absorbed;
        if (damage > 0.0F) {
            setHealth(getHealth() - damage);
        }
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
    }

    /** Armour takes its share of the damage, and wears, unless the damage bypasses armour. */
    protected float getDamageAfterArmorAbsorb(DamageSource source, float damage) {
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            hurtArmor(source, damage);
            damage = CombatRules.getDamageAfterAbsorb(this, damage, source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        }
        return damage;
    }

    protected void hurtArmor(DamageSource source, float damage) {
    }

    protected void doHurtEquipment(DamageSource source, float damage, EquipmentSlot... slots) {
        CommonHooks.onArmorHurt(source, slots, damage, this);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        // No loot drops or kill credit come from here, as they do in the game.
        dead = true;
        setPose(Pose.DYING);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        // The game falls back to the generic hurt sound here and the generic death sound below;
        // this stub gives null.
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected boolean shouldDropLoot() {
        return true;
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength > 0.0) {
            hasImpulse = true;
            Vec3 motion = getDeltaMovement();
            Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
            setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - push.z);
        }
    }

    protected int calculateFallDamage(float fallDistance, float multiplier) {
        // Falls never hurt in this stub; the game bases damage on the distance beyond the safe
        // fall distance.
        return 0;
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) {
            lastHurtMob = living;
            lastHurtMobTimestamp = tickCount;
        }
    }

    public LivingEntity getKillCredit() {
        return lastHurtByMob;
    }

    @Override
    public LivingEntity getLastAttacker() {
        return lastHurtByMob;
    }

    public boolean canBeSeenAsEnemy() {
        // The game also needs the entity to be alive and not a spectator; here a dead one still
        // counts.
        return !isInvulnerable();
    }

    public boolean hasLineOfSight(Entity entity) {
        // Always false here, so sight checks never pass; the game casts a ray for blocks between
        // the eyes.
        return false;
    }

    // effects

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (!canBeAffected(effect)) {
            return false;
        }
        MobEffectInstance old = getEffect(effect.getEffect());
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect, source));
        if (old == null) {
            activeEffects.put(effect.getEffect(), effect);
            onEffectAdded(effect, source);
            return true;
        }
        MobEffectInstance before = new MobEffectInstance(old);
        if (old.update(effect)) {
            onEffectUpdated(old, before);
            return true;
        }
        return false;
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        // Every effect applies here; the game turns some away by entity type, and NeoForge lets an
        // applicable event decide.
        return true;
    }

    protected void onEffectAdded(MobEffectInstance effect, Entity source) {
        effect.getEffect().value().addAttributeModifiers(getAttributes(), effect.getAmplifier());
        effect.onEffectStarted(this);
    }

    protected void onEffectUpdated(MobEffectInstance effect, MobEffectInstance before) {
        before.getEffect().value().removeAttributeModifiers(getAttributes());
        effect.getEffect().value().addAttributeModifiers(getAttributes(), effect.getAmplifier());
    }

    protected void onEffectRemoved(MobEffectInstance effect) {
        effect.getEffect().value().removeAttributeModifiers(getAttributes());
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return getEffect(effect) != null;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        for (MobEffectInstance instance : activeEffects.values()) {
            if (instance.is(effect)) {
                return instance;
            }
        }
        return null;
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) {
        MobEffectInstance instance = getEffect(effect);
        if (instance != null) {
            activeEffects.remove(instance.getEffect());
        }
        return instance;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance instance = getEffect(effect);
        if (instance == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)).isCanceled()) {
            return false;
        }
        removeEffectNoUpdate(effect);
        onEffectRemoved(instance);
        return true;
    }

    public boolean removeAllEffects() {
        boolean removed = false;
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            removed |= removeEffect(instance.getEffect());
        }
        return removed;
    }

    protected void tickEffects() {
        Iterator<MobEffectInstance> iterator = activeEffects.values().iterator();
        while (iterator.hasNext()) {
            MobEffectInstance instance = iterator.next();
            if (!instance.tick(this)) {
                if (NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance)).isCanceled()) {
                    continue;
                }
                iterator.remove();
                onEffectRemoved(instance);
            }
        }
    }

    protected void updateInvisibilityStatus() {
    }

    // equipment and items

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment.put(slot, stack);
        onEquipmentChanged(slot, old == null ? ItemStack.EMPTY : old, stack);
    }

    // NeoForge tells the mod about every equipment change.
    protected void onEquipmentChanged(EquipmentSlot slot, ItemStack from, ItemStack to) {
        // The event fires here as soon as a slot is set, comparing stacks by reference; NeoForge
        // posts it from the per-tick equipment check for each changed slot.
        if (from != to && !level().isClientSide) {
            NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, to));
        }
    }

    /** A slot whose stack changed since the last tick: the old stack's modifiers for that slot come off, the new one's go on. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack now = getItemBySlot(slot);
            if (ItemStack.matches(last, now)) {
                continue;
            }
            if (!last.isEmpty()) {
                last.getAttributeModifiers().forEach(slot, (attribute, modifier) -> {
                    AttributeInstance instance = getAttribute(attribute);
                    if (instance != null) instance.removeModifier(modifier);
                });
            }
            if (!now.isEmpty()) {
                now.getAttributeModifiers().forEach(slot, (attribute, modifier) -> {
                    AttributeInstance instance = getAttribute(attribute);
                    if (instance != null) {
                        instance.removeModifier(modifier.id());
                        instance.addTransientModifier(modifier);
                    }
                });
            }
            lastEquipment.put(slot, now.copy());
        }
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    // The pick-up animation sent to watching players; nothing to show here.
    public void take(Entity entity, int amount) {
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        // Only armour gets its own slot here; in the game any equipable item does, such as shields
        // in the off hand.
        return stack.getItem() instanceof net.minecraft.world.item.ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
    }

    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    // Eating uses up one of the stack; what the food does is the food's business.
    public ItemStack eat(Level level, ItemStack food) {
        // The game also plays the eating sound and applies the food's effects, and returns a stack
        // without food properties unchanged; this stub only shrinks the stack.
        if (!hasInfiniteMaterials()) {
            food.shrink(1);
        }
        return food;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedItemHand = hand;
            // No start event is posted, so the duration is the stack's own; NeoForge lets
            // listeners change it or cancel.
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    protected void updatingUsingItem() {
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        if (--useItemRemaining <= 0 && !level().isClientSide) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        ItemStack used = useItem.copy();
        int duration = used.getUseDuration(this);
        triggerItemUseEffects(useItem, 16);
        ItemStack result = useItem.finishUsingItem(level(), this);
        LivingEntityUseItemEvent.Finish event = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used, duration, result));
        InteractionHand hand = usedItemHand;
        stopUsingItem();
        setItemInHand(hand, event.getResultStack());
    }

    /** The eating or drinking sound and particles of the used item. */
    protected void triggerItemUseEffects(ItemStack stack, int amount) {
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    protected void updateSwingTime() {
    }

    public void calculateEntityAnimation(boolean includeHeight) {
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    // movement and ticking

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            detectEquipmentUpdates();
            tickEffects();
        }
        if (isUsingItem()) {
            updatingUsingItem();
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (isDeadOrDying()) {
            deathTime++;
            if (deathTime >= 20 && !isRemoved()) {
                remove(RemovalReason.KILLED);
            }
        }
        aiStep();
    }

    /**
     * This base step does nothing, whereas the game's applies movement input, jumping and travel
     * with gravity and friction each tick.
     */
    public void aiStep() {
    }

    public void travel(Vec3 travelVector) {
    }

    public void setDiscardFriction(boolean discardFriction) {
        this.discardFriction = discardFriction;
    }

    // Whether the spot is free is the level's collision check, which the stand-in does not run.
    public boolean randomTeleport(double x, double y, double z, boolean broadcastTeleport) {
        return false;
    }

    public AABB getHitbox() {
        return getBoundingBox();
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void lookAt(Entity entity, float maxYRot, float maxXRot) {
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
        setPose(Pose.SLEEPING);
    }

    public void stopSleeping() {
        sleepingPos = null;
        setPose(Pose.STANDING);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return pose == Pose.SLEEPING ? SLEEPING_DIMENSIONS : getDefaultDimensions(pose).scale(getScale());
    }

    protected EntityDimensions getDefaultDimensions(Pose pose) {
        return getType().getDimensions();
    }

}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.player.Player: only what WitcherWorld uses.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.Stat;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private int containerCounter;
    private final List<Component> receivedMessages = new ArrayList<>();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
        setUUID(gameProfile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Minecraft also adds luck and the interaction range attributes.
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED);
    }

    @Override
    public void tick() {
        // This tick does not tick the cooldowns or the food data, unlike Minecraft's player.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        inventory.tick();
    }

    /** A swing at the target: the attack damage attribute, a critical hit as NeoForge's event decides, then the held stack's hit. */
    public void attack(Entity target) {
        // Minecraft also scales damage by attack charge and enchantments and adds knockback and
        // sweeping, and its own critical check also needs near-full charge and no sprinting,
        // water, climbing or blindness.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        boolean vanillaCritical = fallDistance > 0.0F && !onGround() && !isPassenger() && target instanceof LivingEntity;
        if (NeoForge.EVENT_BUS.post(new CriticalHitEvent(this, target, vanillaCritical)).isCriticalHit()) {
            damage *= 1.5F;
        }
        ItemStack weapon = getMainHandItem();
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living && weapon.hurtEnemy(living, this)) {
            weapon.postHurtEnemy(living, this);
        }
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    @Override
    public String getScoreboardName() {
        return gameProfile.getName();
    }

    @Override
    protected void hurtArmor(DamageSource source, float damage) {
        doHurtEquipment(source, damage, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean canEat(boolean canAlwaysEat) {
        return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
    }

    // The game also asks for operator permission, which the stand-in does not keep.
    public boolean canUseGameMasterBlocks() {
        return abilities.instabuild;
    }

    // Opens the provider's menu for this player: the menu it makes becomes the player's open container.
    public OptionalInt openMenu(MenuProvider provider) {
        AbstractContainerMenu menu = provider == null ? null : provider.createMenu(++containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    /**
     * The extra data writer is ignored here; NeoForge sends it to the client with the menu.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        return openMenu(provider);
    }

    /**
     * Fixed false here, as is isSpectator; in Minecraft both follow the game mode.
     */
    public boolean isCreative() {
        return false;
    }

    @Override
    public boolean isSpectator() {
        return false;
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET -> inventory.armor.get(0);
            case LEGS -> inventory.armor.get(1);
            case CHEST -> inventory.armor.get(2);
            case HEAD -> inventory.armor.get(3);
            case BODY -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET -> inventory.armor.set(0, stack);
            case LEGS -> inventory.armor.set(1, stack);
            case CHEST -> inventory.armor.set(2, stack);
            case HEAD -> inventory.armor.set(3, stack);
            case BODY -> {
            }
        }
        onEquipmentChanged(slot, old, stack);
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    // Throws the stack into the world in front of the player; the new item entity is returned, the level gets it.
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        // No throw velocity is set, so the item falls from chest height; Minecraft's drop pushes
        // it forward along the look direction.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        if (includeThrowerName) {
            item.setThrower(this);
        }
        level().addFreshEntity(item);
        return item;
    }

    public void awardStat(Stat<?> stat) {
    }

    public void awardStat(ResourceLocation stat) {
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || abilities.invulnerable;
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Messages are only recorded here, action bar or not; Minecraft's server player sends them
        // to the client.
        receivedMessages.add(message);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    // Every message sent to this player (chat and action bar), oldest first.
    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only experience and the selected slot are saved here; Minecraft also saves the
        // inventory, abilities and food data.
        super.addAdditionalSaveData(tag);
        tag.putInt("XpLevel", experienceLevel);
        tag.putInt("XpTotal", totalExperience);
        tag.putFloat("XpP", experienceProgress);
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        experienceLevel = tag.getInt("XpLevel");
        totalExperience = tag.getInt("XpTotal");
        experienceProgress = tag.getFloat("XpP");
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}

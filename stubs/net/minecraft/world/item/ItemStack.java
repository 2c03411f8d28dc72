// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ItemStack: only what WitcherWorld uses.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.extensions.IItemStackExtension;

public final class ItemStack implements IItemStackExtension {
    public static final Codec<Holder<Item>> ITEM_NON_AIR_CODEC = BuiltInRegistries.ITEM.byNameCodec()
            .xmap(Item::builtInRegistryHolder, Holder::value);

    public static final Codec<ItemStack> CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(i -> i.group(
            ITEM_NON_AIR_CODEC.fieldOf("id").forGetter(ItemStack::getItemHolder),
            ExtraCodecs.POSITIVE_INT.fieldOf("count").orElse(1).forGetter(ItemStack::getCount),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(s -> s.components.asPatch())
    ).apply(i, ItemStack::new)));

    public static final Codec<ItemStack> SINGLE_ITEM_CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(i -> i.group(
            ITEM_NON_AIR_CODEC.fieldOf("id").forGetter(ItemStack::getItemHolder),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(s -> s.components.asPatch())
    ).apply(i, (item, patch) -> new ItemStack(item, 1, patch))));

    public static final Codec<ItemStack> OPTIONAL_CODEC = ExtraCodecs.optionalEmptyMap(CODEC)
            .xmap(o -> o.orElse(ItemStack.EMPTY), s -> s.isEmpty() ? Optional.empty() : Optional.of(s));

    /**
     * Writes the item as a resource location and appends the damage after the patch, unlike the
     * game, which sends a registry id and keeps damage inside the patch.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            int count = buf.readVarInt();
            if (count <= 0) return ItemStack.EMPTY;
            Item item = BuiltInRegistries.ITEM.get(buf.readResourceLocation());
            DataComponentPatch patch = DataComponentPatch.STREAM_CODEC.decode(buf);
            ItemStack stack = new ItemStack(item.builtInRegistryHolder(), count, patch);
            stack.setDamageValue(buf.readVarInt());
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) {
                buf.writeVarInt(0);
                return;
            }
            buf.writeVarInt(stack.getCount());
            buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.getItem()));
            DataComponentPatch.STREAM_CODEC.encode(buf, stack.components.asPatch());
            buf.writeVarInt(stack.getDamageValue());
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            ItemStack stack = OPTIONAL_STREAM_CODEC.decode(buf);
            if (stack.isEmpty()) throw new IllegalStateException("Empty ItemStack not allowed");
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) throw new IllegalStateException("Empty ItemStack not allowed");
            OPTIONAL_STREAM_CODEC.encode(buf, stack);
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> LIST_STREAM_CODEC = OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list());

    public static final ItemStack EMPTY = new ItemStack((Void) null);

    private final Item item;
    private int count;
    /**
     * Damage is this field rather than the damage component used by the game, so the NBT codecs
     * and components.asPatch() leave it out; a saved and parsed stack comes back undamaged.
     */
    private int damage;
    public final PatchedDataComponentMap components;

    private ItemStack(Void unused) {
        this.item = null;
        this.count = 0;
        this.components = new PatchedDataComponentMap(DataComponentMap.EMPTY);
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new PatchedDataComponentMap(this.item == null ? DataComponentMap.EMPTY : this.item.components());
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    public ItemStack(Holder<Item> item, int count, DataComponentPatch patch) {
        this(item.value(), count);
        this.components.applyPatch(patch);
    }

    private ItemStack(Item item, int count, int damage, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.damage = damage;
        this.components = components;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }

    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }

    public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }

    public Stream<TagKey<Item>> getTags() { return getItemHolder().tags(); }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        return new ItemStack(item, count, damage, components.copy());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack c = copy();
        c.setCount(count);
        return c;
    }

    /**
     * Taken from the item, not from a max_stack_size component on the stack as in the game.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    // Components
    public DataComponentMap getComponents() { return components; }

    public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { return components.getOrDefault(type, defaultValue); }

    public boolean has(DataComponentType<?> type) { return components.has(type); }

    public <T> T set(DataComponentType<? super T> type, T value) { return components.set(type, value); }

    public <T> T remove(DataComponentType<? extends T> type) { return components.remove(type); }

    public <T> T update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        return set(type, updater.apply(getOrDefault(type, defaultValue)));
    }

    public <T, U> T update(DataComponentType<T> type, T defaultValue, U updateValue, java.util.function.BiFunction<T, U, T> updater) {
        return set(type, updater.apply(getOrDefault(type, defaultValue), updateValue));
    }

    // NeoForge's holder forms, taking the registry holder of a component type.
    public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) { return get(type.get()); }

    public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) { return getOrDefault(type.get(), defaultValue); }

    public boolean has(Supplier<? extends DataComponentType<?>> type) { return has(type.get()); }

    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, T value) { return set(type.get(), value); }

    public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) { return remove(type.get()); }

    public <T> T update(Supplier<? extends DataComponentType<T>> type, T defaultValue, UnaryOperator<T> updater) {
        return update(type.get(), defaultValue, updater);
    }

    public void applyComponents(DataComponentMap map) { components.setAll(map); }

    public void applyComponents(DataComponentPatch patch) { components.applyPatch(patch); }

    // Damage
    public boolean isDamageableItem() { return getMaxDamage() > 0 && !has(DataComponents.UNBREAKABLE); }

    public int getDamageValue() { return damage; }

    public void setDamageValue(int damage) { this.damage = Math.max(0, Math.min(damage, Math.max(getMaxDamage(), 0))); }

    /**
     * Likewise taken from the item, not from the stack's max_damage component.
     */
    public int getMaxDamage() { return getItem().getMaxDamage(); }

    /**
     * The break callback does nothing here; the game passes one that tells the entity its item in
     * this slot broke.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, net.minecraft.world.entity.EquipmentSlot slot) {
        if (entity.level() instanceof net.minecraft.server.level.ServerLevel level) hurtAndBreak(amount, level, entity, item -> { });
    }

    /**
     * Applies the amount as given: the game first lets Unbreaking and other enchantments change
     * it, skips players with infinite materials, fires the durability advancement trigger and
     * calls the item's damageItem hook.
     */
    public void hurtAndBreak(int amount, net.minecraft.server.level.ServerLevel level, LivingEntity entity, java.util.function.Consumer<Item> onBroken) {
        if (!isDamageableItem() || amount <= 0) return;
        int newDamage = damage + amount;
        if (newDamage >= getMaxDamage()) {
            Item item = getItem();
            shrink(1);
            damage = 0;
            onBroken.accept(item);
        } else {
            damage = newDamage;
        }
    }

    // Names and use
    public Component getHoverName() {
        // Falls straight back to the item's name; the game checks the item_name component first.
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    public Component getDisplayName() {
        // Plain brackets here; the game colours the name by rarity, italicises custom names and
        // adds an item hover event.
        return Component.literal("[").append(getHoverName()).append("]");
    }

    /**
     * From the item only; the game reads the rarity component and raises it one step for enchanted
     * stacks, up to epic.
     */
    public Rarity getRarity() { return getItem().getRarity(); }

    public String getDescriptionId() { return getItem().getDescriptionId(this); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public net.minecraft.sounds.SoundEvent getDrinkingSound() { return getItem().getDrinkingSound(); }

    public FoodProperties getFoodProperties(LivingEntity entity) { return getItem().getFoodProperties(this, entity); }

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public boolean hurtEnemy(LivingEntity target, Player attacker) { return getItem().hurtEnemy(this, target, attacker); }

    public void postHurtEnemy(LivingEntity target, Player attacker) { getItem().postHurtEnemy(this, target, attacker); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public void inventoryTick(Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public boolean overrideOtherStackedOnMe(ItemStack other, net.minecraft.world.inventory.Slot slot, net.minecraft.world.inventory.ClickAction action,
                                            Player player, net.minecraft.world.entity.SlotAccess access) {
        return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, access);
    }

    // Persistence
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        return CODEC.parse(NbtOps.INSTANCE, tag).result();
    }

    // Comparison
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.damage == b.damage && Objects.equals(a.components, b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!matches(a.get(i), b.get(i))) return false;
        return true;
    }

    public static int hashItemAndComponents(ItemStack stack) {
        return stack.isEmpty() ? 0 : 31 * stack.getItem().hashCode() + stack.components.hashCode();
    }

    public static int hashStackList(List<ItemStack> list) {
        int h = 0;
        for (ItemStack s : list) h = h * 31 + hashItemAndComponents(s);
        return h;
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}

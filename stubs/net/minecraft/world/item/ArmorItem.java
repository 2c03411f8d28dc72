// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ArmorItem: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.resources.ResourceLocation;

public class ArmorItem extends Item {
    protected final Type type;
    protected final Holder<ArmorMaterial> material;
    private final ItemAttributeModifiers defaultModifiers;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
        ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
        EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
        // Built at once, with armour and toughness only; the game builds these lazily and also
        // adds a knockback-resistance modifier when the material's value is above zero.
        this.defaultModifiers = ItemAttributeModifiers.builder()
                .add(Attributes.ARMOR, new AttributeModifier(id, material.value().getDefense(type), AttributeModifier.Operation.ADD_VALUE), group)
                .add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, material.value().toughness(), AttributeModifier.Operation.ADD_VALUE), group)
                .build();
    }

    /** Right-click puts the armour on, in exchange for what was worn in its slot. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        EquipmentSlot slot = player.getEquipmentSlotForItem(held);
        ItemStack worn = player.getItemBySlot(slot);
        if (ItemStack.matches(held, worn)) {
            return InteractionResultHolder.fail(held);
        }
        // Always empties the held stack, even in creative, and skips the game's checks against
        // swapping out armour that cannot be removed, such as curse of binding.
        player.setItemSlot(slot, held.copy());
        held.setCount(0);
        return InteractionResultHolder.sidedSuccess(worn.isEmpty() ? held : worn, level.isClientSide());
    }

    public Type getType() { return type; }

    public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }

    public int getDefense() { return material.value().getDefense(type); }

    @Override
    public int getEnchantmentValue() { return material.value().enchantmentValue(); }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() { return defaultModifiers; }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, 11, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
        BOOTS(EquipmentSlot.FEET, 13, "boots"),
        BODY(EquipmentSlot.BODY, 16, "body");

        private final EquipmentSlot slot;
        private final int durabilityFactor;
        private final String name;

        Type(EquipmentSlot slot, int durabilityFactor, String name) {
            this.slot = slot;
            this.durabilityFactor = durabilityFactor;
            this.name = name;
        }

        public int getDurability(int factor) { return durabilityFactor * factor; }

        public EquipmentSlot getSlot() { return slot; }

        public String getName() { return name; }
    }
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.ItemAttributeModifierEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

/** Posted when a stack's attribute modifiers are computed: listeners may add modifiers to the defaults. */
public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final ItemAttributeModifiers defaultModifiers;
    private ItemAttributeModifiers modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.defaultModifiers = defaultModifiers;
        this.modifiers = defaultModifiers;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<ItemAttributeModifiers.Entry> getModifiers() {
        return modifiers.modifiers();
    }

    /** Adds a modifier unless one with the same id is already there for that attribute; true if added. */
    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (entry.attribute().equals(attribute) && entry.modifier().id().equals(modifier.id())) {
                return false;
            }
        }
        modifiers = modifiers.withModifierAdded(attribute, modifier, slot);
        return true;
    }

    public ItemAttributeModifiers build() {
        return modifiers;
    }
}

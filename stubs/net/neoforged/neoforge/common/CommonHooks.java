// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.CommonHooks: only what WitcherWorld uses.
package net.neoforged.neoforge.common;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

public class CommonHooks {
    /** Damages the armor worn in the given slots by the amount (at least 1), as armor takes damage from a hit. */
    public static void onArmorHurt(DamageSource source, EquipmentSlot[] slots, float damage, LivingEntity armorWearer) {
        if (damage <= 0) {
            return;
        }
        int amount = Math.max(1, (int) (damage / 4.0F));
        for (EquipmentSlot slot : slots) {
            ItemStack stack = armorWearer.getItemBySlot(slot);
            if (stack.getItem() instanceof ArmorItem && stack.isDamageableItem()) {
                stack.hurtAndBreak(amount, armorWearer, slot);
            }
        }
    }

    /** Posts an ItemAttributeModifierEvent for the stack and gives the resulting modifiers. */
    public static ItemAttributeModifiers computeModifiedAttributes(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack, defaultModifiers)).build();
    }

    /** Runs the loaded global loot modifiers, in order, over what the table with that id generated. */
    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        context.setQueriedLootTableId(lootTableId);
        for (IGlobalLootModifier modifier : NeoForgeEventHandler.getLootModifierManager().getAllLootMods()) {
            generatedLoot = modifier.apply(generatedLoot, context);
        }
        return generatedLoot;
    }
}

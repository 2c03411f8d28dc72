/*
 * Silver sword whose stats are rolled at random while a player carries it. Each inventory tick
 * passes the stack and player to generateRandomStats, and applySpecialStats is this sword's part
 * of the roll: from item level 6 up it gives one to three distinct chance attributes a random
 * bonus, and at any level it names the blade from the silver sword list and adds the base
 * attack-speed modifier. The rolled name is shown only once the stack's custom data holds the
 * randomWitcherStatsAdded key.
 */
package com.pelvitix.witcherworld.common.item.sword.witcher;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.item.weapons.IRandomStatsItem;
import com.pelvitix.witcherworld.core.data.WeaponNamesJsonReader;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class RandomStatsSilverSword extends SilverSword implements IRandomStatsItem {
    public RandomStatsSilverSword(Tier tier, Properties properties , int reqRunes, int reqLevel, Map<ResourceLocation, AttributeModifier> additionalAttributes, List<ResourceLocation> mobTypes) {
        super(tier, properties, reqRunes, reqLevel, additionalAttributes, mobTypes);
    }

    /**
     * The parent's tick runs first; only a player holder passes the stack on, so other entities
     * carrying it never start a roll.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        super.inventoryTick(stack, world, entity, slot, selected);
        if (entity instanceof Player player) {
            generateRandomStats(stack, player, 42F);
        }
    }
    @Override
    public void applySpecialStats(ItemStack itemStack, Player player, int itemLevel) {
        if (itemLevel >= 6) {

            // Each candidate attribute is paired with the id its modifier will use; shuffling puts
            // a random one first, and removing index 0 after each bonus stops later bonuses from
            // repeating an attribute.
            ArrayList<Pair<ResourceLocation, Holder<Attribute>>> chances = new ArrayList<>();
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_crit_stat"), AttributeRegistry.CRITICAL_CHANCE));
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_bleed_stat"), AttributeRegistry.BLEED_CHANCE));
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_poison_stat"), AttributeRegistry.POISON_CHANCE));
            Collections.shuffle(chances);

            // The bonus is drawn from [0, itemLevel / 1.33) and rounded to two decimals: at level
            // 8 the bound is about 6.02, and a draw of 3.14159 becomes 314.159, rounds to 314 and
            // ends as 3.14. The level 6 floor keeps the bound positive, as nextDouble requires.
            double input = new Random().nextDouble(itemLevel / 1.33);
            long roundedInt = Math.round(input * 100);
            double result = roundedInt / 100.0;

            // Reads the current modifiers, or an empty set, and stores them back with one flat
            // main-hand modifier added, so bonuses pile onto what the stack already has.
            itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
            chances.remove(0);
            // A second bonus needs probably(25) to pass, and a third is tried only inside that
            // branch with probably(15), so the third depends on both rolls.
            if (BjornLibUtil.probably(25)) {
                input = new Random().nextDouble(itemLevel / 1.33);
                roundedInt = Math.round(input * 100);
                result = roundedInt / 100.0;
                itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                chances.remove(0);
                if (BjornLibUtil.probably(15)) {
                    input = new Random().nextDouble(itemLevel / 1.33);
                    roundedInt = Math.round(input * 100);
                    result = roundedInt / 100.0;
                    itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                    chances.remove(0);
                }
            }
        }
        // Picks uniformly from the names registered under silver_sword; nextInt needs a positive
        // size, so that list must not be empty.
        itemStack.set(DataComponents.CUSTOM_NAME, Component.literal(WeaponNamesJsonReader.registeredNames.get("silver_sword").get(new Random().nextInt(WeaponNamesJsonReader.registeredNames.get("silver_sword").size()))));
        // Added on every roll, even below level 6, as a flat main-hand attack-speed modifier under
        // BASE_ATTACK_SPEED_ID.
        itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.4F, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
    }

    @Override
    public Component getName(ItemStack itemStack) {
        // Without the key, the name stays hidden behind a white placeholder.
        if (itemStack.has(DataComponents.CUSTOM_DATA) && itemStack.get(DataComponents.CUSTOM_DATA).contains("randomWitcherStatsAdded")) {
            return itemStack.get(DataComponents.CUSTOM_NAME);
        }
        return Component.literal("??????").withStyle(ChatFormatting.WHITE);
    }
}

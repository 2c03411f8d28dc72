/*
 * Turns a battle axe into a rolled loot weapon. Each tick the stack sits in a player's inventory,
 * it is passed to generateRandomStats. applySpecialStats writes stats into the stack's
 * ATTRIBUTE_MODIFIERS component. At item level 6 or higher it adds one to three bonuses, drawn
 * without repeats from critical, bleed and poison chance. At every level it then sets a random
 * battleaxe name and a fixed main-hand attack-speed modifier. getName shows a placeholder until
 * the stack's custom data holds randomWitcherStatsAdded.
 */
package com.pelvitix.witcherworld.common.item.weapons.battleaxe;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class RandomStatsBattleAxe extends BattleAxeItem implements IRandomStatsItem {
    /**
     * The constructor always sets this to 0; applySpecialStats adds it to the -2.86 attack-speed
     * offset.
     */
    private final float attackSpeed;

    public RandomStatsBattleAxe(Tier tier, Item.Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties, runes, reqLevel, atts, canUseItem);
        attackSpeed = 0;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        if (entity instanceof Player player) {
            // This runs on every inventory tick, but only for player holders, and passes 43 as the
            // third argument. Other entities never trigger stat generation.
            generateRandomStats(stack, player, 43);
        }
    }

    @Override
    public void applySpecialStats(ItemStack itemStack, Player player, int itemLevel) {
        if (itemLevel >= 6) {
            ArrayList<Pair<ResourceLocation, Holder<Attribute>>> chances = new ArrayList<>();
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_crit_stat"), AttributeRegistry.CRITICAL_CHANCE));
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_bleed_stat"), AttributeRegistry.BLEED_CHANCE));
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_poison_stat"), AttributeRegistry.POISON_CHANCE));
            // Shuffling and then taking index 0 picks the first bonus attribute at random.
            // Removing each used entry means a later bonus can never repeat an attribute.
            Collections.shuffle(chances);
            // The bonus ceiling grows with item level: level 6 gives 6 / 1.33 ≈ 4.51, and level 12
            // gives ≈ 9.02.
            double input = ((double) itemLevel) / 1.33;
            double result;
            long roundedInt;
            // nextDouble(bound) returns a value in [0, input). The bound is always positive here
            // because itemLevel is at least 6.
            double nextDouble = (new Random().nextDouble(input));
            roundedInt = Math.round(nextDouble * 100);
            // The roll is rounded to two decimals: 2.3456 becomes 234.56, rounds to 235, and ends
            // as 2.35.
            result = (double) roundedInt / 100;

            // Reads the current modifiers (or EMPTY), adds the bonus as a flat ADD_VALUE on the
            // main hand, and stores the result. Re-reading each time keeps the modifiers added by
            // earlier steps.
            itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                    .withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
            chances.remove(0);

            // A second bonus is added only when probably(25) is true. A third is added only inside
            // that branch when probably(15) is also true, so three bonuses need both rolls to
            // pass.
            if (BjornLibUtil.probably(25)) {
                nextDouble = (new Random().nextDouble(input));
                roundedInt = Math.round(nextDouble * 100);
                result = (double) roundedInt / 100;

                itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                chances.remove(0);

                if (BjornLibUtil.probably(15)) {
                    nextDouble = (new Random().nextDouble(input));
                    roundedInt = Math.round(nextDouble * 100);
                    result = (double) roundedInt / 100;

                    itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                            .withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                    chances.remove(0);
                }
            }
        }
        // Picks a uniformly random entry from the battleaxe name list. The reader must hold a
        // non-empty list under that key, since nextInt(0) throws.
        itemStack.set(DataComponents.CUSTOM_NAME, Component.literal(WeaponNamesJsonReader.registeredNames.get("battleaxe").get(new Random().nextInt(WeaponNamesJsonReader.registeredNames.get("battleaxe").size()))));
        // With attackSpeed at 0, this adds a flat -2.86 to attack speed under
        // BASE_ATTACK_SPEED_ID. It runs at every item level, including below 6.
        itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                .withModifierAdded(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed - 2.86F, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
    }


    @Override
    public Component getName(ItemStack itemStack) {
        // The custom name appears only once the randomWitcherStatsAdded key is present in custom
        // data. Until then, every stack reads as a white ??????.
        if (itemStack.has(DataComponents.CUSTOM_DATA)) {
            CustomData customData = itemStack.get(DataComponents.CUSTOM_DATA);
            if (customData.contains("randomWitcherStatsAdded")) {
                return itemStack.get(DataComponents.CUSTOM_NAME);
            }
        }
        return Component.literal("??????").withStyle(ChatFormatting.WHITE);
    }
}

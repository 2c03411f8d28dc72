/*
 * Hammer variant whose stats and name are rolled per stack. inventoryTick passes each stack held
 * by a player to IRandomStatsItem.generateRandomStats with 43.0F. applySpecialStats writes rolled
 * results into the stack's data components: up to three extra chance modifiers from level 6
 * upward, a random name from the "hammer" list, and a fixed attack-speed modifier. getName hides
 * that name behind "??????" until the stack's custom data carries the randomWitcherStatsAdded
 * flag.
 */
package com.pelvitix.witcherworld.common.item.weapons.hammer;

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

public class RandomStatsHammer extends HammerItem implements IRandomStatsItem {

    private final float attackSpeed = 0f;

    public RandomStatsHammer(Tier tier, Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties, runes, reqLevel, atts, canUseItem);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);

        if(entity instanceof Player player){
            // Only players reach the roll; any other holding entity just gets the superclass tick.
            generateRandomStats(stack, player, 43.0F);
        }
    }

    @Override
    public void applySpecialStats(ItemStack itemStack, Player player, int itemLevel) {

        // Below level 6 no chance modifiers are added, but the name and attack speed set at the
        // end are still applied.
        if(itemLevel >= 6){
            // Each candidate pairs a modifier id with its attribute, so the chosen id always
            // matches the attribute it modifies.
            ArrayList<Pair<ResourceLocation, Holder<Attribute>>> chances = new ArrayList<>();
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_crit_stat"), AttributeRegistry.CRITICAL_CHANCE));
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_bleed_stat"), AttributeRegistry.BLEED_CHANCE));
            chances.add(Pair.of(ResourceLocation.fromNamespaceAndPath("witcherworld", "random_poison_stat"), AttributeRegistry.POISON_CHANCE));

            // Shuffling and then taking index 0 picks a random attribute. Removing each pair after
            // use means no attribute is picked twice.
            Collections.shuffle(chances);

            // itemLevel/1.33 is a double bound, so the draw lies in [0, itemLevel/1.33); level 8
            // gives a bound near 6.02.
            double input = new Random().nextDouble(itemLevel/1.33);
            // Rounds to two decimals: 3.14159 becomes round(314.159) = 314, and 314/100 gives
            // 3.14.
            long roundedInt = Math.round(input * 100);
            double result = (double) roundedInt / 100;

            // Reads the current modifiers, using EMPTY when the component is absent, adds an
            // ADD_VALUE main-hand modifier, and writes the result back. Re-reading the component
            // each time is what lets later modifiers pile onto earlier ones.
            itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));

            chances.remove(0);

            // The second modifier needs this roll and the third needs the nested roll as well, so
            // each extra stat is rarer than the one before it.
            if(BjornLibUtil.probably(25)){

                input = new Random().nextDouble(itemLevel/1.33);
                roundedInt = Math.round(input * 100);
                result = (double) roundedInt / 100;

                itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));

                chances.remove(0);

                if(BjornLibUtil.probably(15)){

                    input = new Random().nextDouble(itemLevel/1.33);
                    roundedInt = Math.round(input * 100);
                    result = (double) roundedInt / 100;

                    itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(chances.get(0).getSecond(), new AttributeModifier(chances.get(0).getFirst(), result, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));

                    chances.remove(0);
                }
            }

        }

        // Picks a uniform index into the registered "hammer" names. That list must exist and be
        // non-empty, because nextInt(0) throws.
        itemStack.set(DataComponents.CUSTOM_NAME, Component.literal(WeaponNamesJsonReader.registeredNames.get("hammer").get(new Random().nextInt(WeaponNamesJsonReader.registeredNames.get("hammer").size()))));
        // Added at every level. Against the player's base attack speed of 4.0, the -3.15 offset
        // leaves 0.85 attacks per second.
        itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS, itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -3.1500000953674316, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
    }

    @Override
    public Component getName(ItemStack itemStack) {
        // The custom name shows only once the randomWitcherStatsAdded flag is in the custom data;
        // before that every stack reads "??????" in white.
        if(itemStack.has(DataComponents.CUSTOM_DATA) && itemStack.get(DataComponents.CUSTOM_DATA).contains("randomWitcherStatsAdded")){
            return itemStack.get(DataComponents.CUSTOM_NAME);
        }

        return  Component.literal("??????").withStyle(ChatFormatting.WHITE);
    }
}

/*
 * Rolls one-time random stats for a weapon stack from the player's level: a required level,
 * item-specific special stats, a base attack damage modifier and a number of empty rune slots. A
 * flag in the stack's custom data marks the roll as done, so later calls return at once.
 * getRandomSlots picks 0 to 3 slots by weights that move toward more slots as the level rises.
 */
package com.pelvitix.witcherworld.common.item.weapons;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.Random;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.jetbrains.annotations.Nullable;

public interface IRandomStatsItem {

    default void generateRandomStats(ItemStack itemStack, Player player, float maxDamage) {
        if (itemStack.has(DataComponents.CUSTOM_DATA)) {
            CompoundTag nbt = itemStack.get(DataComponents.CUSTOM_DATA).copyTag();
            // Once this flag is set the stack keeps its stats, so calling this again never rerolls
            // them.
            if (nbt.contains("randomWitcherStatsAdded")) {
                return;
            }
        }

        int itemLevel = player.getData(AttachmentsRegistry.PLAYER_LEVEL).getLevel();
        // At level 10 or above the level is rolled from level - 5 up to but not including level +
        // 3, so level 20 gives 15 to 22. Lower levels are used as they are.
        if (itemLevel >= 10) {
            itemLevel = player.getRandom().nextInt(itemLevel - 5, itemLevel + 3);
        }

        if (itemLevel > CommonConfig.MaxLevel.get()) {
            itemLevel = CommonConfig.MaxLevel.get();
        }

        itemStack.set(DataComponentRegistry.ITEM_REQUIRED_LEVEL, itemLevel);

        applySpecialStats(itemStack, player, itemLevel);

        // Damage scales linearly with the level: level 25 with a max level of 50 and maxDamage 40
        // gives 0.5 * 40 = 20.
        double scaledFactor = (double) itemLevel / CommonConfig.MaxLevel.get();

        double scaldedBaseDamage = scaledFactor * maxDamage;

        Random random = new Random();
        // The offset is uniform in [-14, 14), so 20 becomes something between 6 and 34. Math.max
        // below raises any result under 7 to 7.
        double offset = random.nextDouble() * 28 - 14;
        double finalDamage = scaldedBaseDamage + offset;

        itemStack.set(DataComponents.ATTRIBUTE_MODIFIERS,itemStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).withModifierAdded(
                Attributes.ATTACK_DAMAGE,
                new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, Math.max(7, finalDamage), AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND));


        // The flag is set only after the stats are written, which matches the guard at the top.
        itemStack.set(DataComponents.CUSTOM_DATA, itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).update(compoundTag -> {
            compoundTag.putBoolean("randomWitcherStatsAdded", true);
        }));

        itemStack.set(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(getRandomSlots(player, itemLevel)).toImmutable());

    }

    default int getRandomSlots(Player player, int playerLevel) {
        double weight0Base = 40.0;
        double weight1Base = 30.0;
        double weight2Base = 20.0;
        double weight3Base = 10.0;

        // Higher levels shift the weights towards more rune slots
        double scalingFactor = (double) (playerLevel - 1) / (CommonConfig.MaxLevel.get() - 1);

        // At the max level the weights are 4, 15, 30 and 100. At level 1 they are 40, 30, 20 and
        // 10, so no slots comes up 40 percent of the time.
        double weight0Adjusted = weight0Base * (1 - scalingFactor * 0.9);
        double weight1Adjusted = weight1Base * (1 - scalingFactor * 0.5);
        double weight2Adjusted = weight2Base + weight2Base * (scalingFactor * 0.5);
        double weight3Adjusted = weight3Base + weight3Base * (scalingFactor * 9.0);

        double[] weights = {weight0Adjusted, weight1Adjusted, weight2Adjusted, weight3Adjusted};

        double totalWeightSum = 0;
        for (double weight : weights) {
            totalWeightSum += weight;
        }

        // Roulette pick: the first index whose running total is above the random value wins.
        double randomValue = player.getRandom().nextDouble() * totalWeightSum;
        double cumulativeWeight = 0;

        for (int i = 0; i < weights.length; i++) {
            cumulativeWeight += weights[i];
            if (randomValue < cumulativeWeight) {
                return i;
            }
        }
        // Reached only if rounding leaves the random value no lower than the final total.
        return 3;
    }


    /**
     * Called before the damage modifier is added, with the level that was rolled and clamped.
     */
    void applySpecialStats(ItemStack itemStack, @Nullable Player player, int level);

}

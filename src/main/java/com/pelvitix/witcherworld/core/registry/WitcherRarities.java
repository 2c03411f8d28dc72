/*
 * Declares three NeoForge enum-extension proxies that add Rarity constants with namespaced ids,
 * whose style operators colour names light purple, gold and red.
 */
package com.pelvitix.witcherworld.core.registry;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

public class WitcherRarities {
    /**
     * EnumProxy hands these arguments to Rarity's constructor in order; the cast gives the lambda
     * a concrete UnaryOperator<Style> type.
     */
    public static final EnumProxy<Rarity> EPIC = new EnumProxy<>(Rarity.class,
            -1, "witcherworld:epic", (UnaryOperator<Style>) (style) -> style.applyFormat(ChatFormatting.LIGHT_PURPLE)
    );
    public static final EnumProxy<Rarity> LEGENDARY = new EnumProxy<>(Rarity.class,
            -1, "witcherworld:legendary", (UnaryOperator<Style>) (style) -> style.applyFormat(ChatFormatting.GOLD)
    );
    public static final EnumProxy<Rarity> MYTHIC = new EnumProxy<>(Rarity.class,
            -1, "witcherworld:mythic", (UnaryOperator<Style>) (style) -> style.applyFormat(ChatFormatting.RED)
    );

}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.Rarity: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

/**
 * NeoForge makes Rarity extensible; Java cannot add enum constants at run time, so the constants that
 * WitcherWorld's META-INF/enumextensions.json names (for WitcherRarities' EnumProxy fields) are declared here.
 */
public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    RARE(ChatFormatting.AQUA),
    EPIC(ChatFormatting.LIGHT_PURPLE),
    WITCHERWORLD_EPIC(ChatFormatting.LIGHT_PURPLE),
    WITCHERWORLD_LEGENDARY(ChatFormatting.GOLD),
    WITCHERWORLD_MYTHIC(ChatFormatting.RED);

    private final ChatFormatting color;

    Rarity(ChatFormatting color) {
        this.color = color;
    }

    public ChatFormatting color() { return color; }
}

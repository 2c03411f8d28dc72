// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.TextColor: only what WitcherWorld uses.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** An RGB text color. */
public record TextColor(int value) {
    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        Integer color = format.getColor();
        return color == null ? null : fromRgb(color);
    }

    public int getValue() {
        return value;
    }
}

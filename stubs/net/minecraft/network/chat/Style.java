// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.Style: only what WitcherWorld uses.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Color and format flags of a component; immutable, each with... gives a new style. A null field means unset. */
public record Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
    /**
     * Only color and five flags; Minecraft's style also holds click and hover events, insertion
     * text and font.
     */
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

    public TextColor getColor() {
        return color;
    }

    public boolean isEmpty() {
        return equals(EMPTY);
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withColor(int rgb) {
        return withColor(TextColor.fromRgb(rgb));
    }

    public Style withColor(ChatFormatting format) {
        return withColor(format == null ? null : TextColor.fromLegacyFormat(format));
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withItalic(Boolean italic) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withUnderlined(Boolean underlined) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            case UNDERLINE -> withUnderlined(true);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            case RESET -> EMPTY;
            default -> withColor(format);
        };
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style s = this;
        // Formats after a RESET still apply here; Minecraft's applyFormats returns the empty style
        // as soon as it meets RESET.
        for (ChatFormatting f : formats) s = s.applyFormat(f);
        return s;
    }

    /** This style's set fields over the given one's. */
    public Style applyTo(Style base) {
        return new Style(color != null ? color : base.color, bold != null ? bold : base.bold, italic != null ? italic : base.italic,
                underlined != null ? underlined : base.underlined, strikethrough != null ? strikethrough : base.strikethrough,
                obfuscated != null ? obfuscated : base.obfuscated);
    }
}

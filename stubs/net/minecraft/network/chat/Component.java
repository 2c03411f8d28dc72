// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.Component: only what WitcherWorld uses.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

/** A piece of chat text: its contents, a style and appended siblings. getString() gives the plain text. */
public interface Component extends FormattedText, Message {
    ComponentContents getContents();

    Style getStyle();

    List<Component> getSiblings();

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(getContents().getText());
        for (Component sibling : getSiblings()) out.append(sibling.getString());
        return out.toString();
    }

    /**
     * Siblings are copied deeply here; Minecraft's copy puts the same siblings in a new list.
     */
    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(getContents(), getStyle());
        for (Component sibling : getSiblings()) copy.append(sibling.copy());
        return copy;
    }

    /** Laid-out text for drawing; the client is not run here, so it carries only the string. */
    default FormattedCharSequence getVisualOrderText() {
        String text = getString();
        return new FormattedCharSequence() {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(PlainTextContents.create(text), Style.EMPTY);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(new TranslatableContents(key, new Object[0]), Style.EMPTY);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args), Style.EMPTY);
    }

    /** Like translatable, with arguments that are neither components nor numbers turned into strings. */
    static MutableComponent translatableEscape(String key, Object... args) {
        Object[] escaped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            escaped[i] = a instanceof Component || a instanceof Number || a instanceof Boolean || a instanceof String ? a : String.valueOf(a);
        }
        return translatable(key, escaped);
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.contents.PlainTextContents: only what WitcherWorld uses.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/** Literal text. */
public interface PlainTextContents extends ComponentContents {
    /**
     * Empty text gives a new literal here, not the game's EMPTY.
     */
    static PlainTextContents create(String text) {
        return new LiteralContents(text);
    }

    record LiteralContents(String text) implements PlainTextContents {
        @Override
        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "literal{" + text + "}";
        }
    }
}

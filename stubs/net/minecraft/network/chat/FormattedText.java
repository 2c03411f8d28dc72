// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.FormattedText: only what WitcherWorld uses.
package net.minecraft.network.chat;

/** Text (possibly styled) that can be given as a plain string. */
public interface FormattedText {
    String getString();

    static FormattedText of(String text) {
        return () -> text;
    }
}

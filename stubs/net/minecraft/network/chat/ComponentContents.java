// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.ComponentContents: only what WitcherWorld uses.
package net.minecraft.network.chat;

/** What a component itself says (its siblings aside). */
public interface ComponentContents {
    String getText();
}

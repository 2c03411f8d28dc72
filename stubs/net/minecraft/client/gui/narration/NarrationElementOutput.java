// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.narration.NarrationElementOutput: only what WitcherWorld uses.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(NarratedElementType type, NarrationThunk<?> contents);

    /**
     * Dropped here; Minecraft forwards it as a thunk.
     */
    default void add(NarratedElementType type, Component contents) {
    }

    default void add(NarratedElementType type, String contents) {
    }
}

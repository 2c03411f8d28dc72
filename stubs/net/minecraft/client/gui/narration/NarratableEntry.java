// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.narration.NarratableEntry: only what WitcherWorld uses.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    NarrationPriority narrationPriority();

    void updateNarration(NarrationElementOutput output);

    default boolean isActive() {
        return true;
    }

    enum NarrationPriority {
        NONE, HOVERED, FOCUSED;
    }
}

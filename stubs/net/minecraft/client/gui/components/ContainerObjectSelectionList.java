// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.ContainerObjectSelectionList: only what WitcherWorld uses.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /**
     * Unlike Minecraft, this entry is no container event handler, so children() gets no clicks.
     */
    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        public abstract List<? extends NarratableEntry> narratables();

        public abstract List<? extends GuiEventListener> children();
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.events.ContainerEventHandler: only what WitcherWorld uses.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();
    void setFocused(GuiEventListener focused);

    /** The click goes to the children in order; the first that takes it gets the focus. */
    @Override
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children()) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }
}

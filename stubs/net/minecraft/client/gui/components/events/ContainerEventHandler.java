// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.events.ContainerEventHandler: only what WitcherWorld uses.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();
    void setFocused(GuiEventListener focused);
}

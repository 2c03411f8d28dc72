// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.events.AbstractContainerEventHandler: only what WitcherWorld uses.
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    private GuiEventListener focused;

    /**
     * Only stored; Minecraft also updates both listeners' focus.
     */
    @Override
    public void setFocused(GuiEventListener focused) {
        this.focused = focused;
    }

    @Override
    public void setFocused(boolean focused) {
    }

    @Override
    public boolean isFocused() {
        return focused != null;
    }
}

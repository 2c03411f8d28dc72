// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.toasts.Toast: only what WitcherWorld uses.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible);

    default int width() {
        return 160;
    }

    default int height() {
        return 32;
    }

    enum Visibility { SHOW, HIDE }
}

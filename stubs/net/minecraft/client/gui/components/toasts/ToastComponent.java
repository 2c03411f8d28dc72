// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.toasts.ToastComponent: only what WitcherWorld uses.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class ToastComponent {
    private final Minecraft minecraft;
    private final List<Toast> queued = new ArrayList<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addToast(Toast toast) {
        queued.add(toast);
    }

    public List<Toast> queued() {
        return queued;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    /**
     * Fixed here; Minecraft reads it from the notification time option.
     */
    public double getNotificationDisplayTimeMultiplier() {
        return 1.0;
    }
}

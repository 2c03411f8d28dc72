// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.util;

import com.pelvitix.bjornlib.client.screen.AbilitySlot;

import net.minecraft.client.gui.GuiGraphics;

/** GUI helpers of the ability screen. */
public final class BjornLibGuiUtil {
    private BjornLibGuiUtil() {
    }

    /** A line of the given thickness from (x1,y1) to (x2,y2), drawn as small squares along it. */
    public static void drawLine(GuiGraphics g, int x1, int y1, int x2, int y2, float thickness, int argb) {
        int half = Math.max(1, Math.round(thickness));
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        for (int i = 0; i <= steps; i++) {
            float t = steps == 0 ? 0 : i / (float) steps;
            int x = Math.round(x1 + (x2 - x1) * t);
            int y = Math.round(y1 + (y2 - y1) * t);
            g.fill(x, y, x + half, y + half, argb);
        }
    }

    public static boolean isMouseOverAbilitySlot(int mouseX, int mouseY, AbilitySlot slot, int width, int height) {
        return mouseX >= slot.x && mouseX < slot.x + width && mouseY >= slot.y && mouseY < slot.y + height;
    }
}

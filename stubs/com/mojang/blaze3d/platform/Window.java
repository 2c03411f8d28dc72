// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.platform.Window: only what WitcherWorld uses.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 0;
    }

    public int getGuiScaledHeight() {
        return 0;
    }

    public int getScreenWidth() {
        return 0;
    }

    public int getScreenHeight() {
        return 0;
    }
}

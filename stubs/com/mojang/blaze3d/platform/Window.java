// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.platform.Window: only what WitcherWorld uses.
package com.mojang.blaze3d.platform;

/** The game's default window, 854 x 480 pixels, at its automatic GUI scale (2). */
public class Window {
    /**
     * Width, height and scale are fixed here, unlike Minecraft, which follows the real window and
     * setting.
     */
    private final int width = 854;
    private final int height = 480;
    private final int guiScale = 2;

    public int getGuiScaledWidth() {
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }

    public int getScreenWidth() {
        return width;
    }

    public int getScreenHeight() {
        return height;
    }
}

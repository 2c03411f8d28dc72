// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.ImageButton: only what WitcherWorld uses.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Sprites are stored but never drawn, unlike Minecraft.
 */
public class ImageButton extends Button {
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        this(x, y, width, height, sprites, onPress, Component.empty());
    }

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress, Component message) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.sprites = sprites;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.DynamicTexture: only what WitcherWorld uses.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    /**
     * Nothing is uploaded.
     */
    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.TextureAtlas: only what WitcherWorld uses.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
}

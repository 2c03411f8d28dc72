// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.TextureAtlasSprite: only what WitcherWorld uses.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.TextureSheetParticle: only what WitcherWorld uses.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void setSpriteFromAge(SpriteSet sprites) {
        if (!removed) this.sprite = sprites.get(age, lifetime);
    }

    public void pickSprite(SpriteSet sprites) {
        this.sprite = sprites.get(random);
    }

}

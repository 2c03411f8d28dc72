package com.pelvitix.witcherworld.common.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

/**
 * Red variant of the sculk charge: a glowing sprite that runs through the sprite set over its
 * lifetime. The setters below let RedSculkChargeParticleType.Provider set the alpha and roll.
 */
public class RedSculkChargeParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    public RedSculkChargeParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.friction = 0.96F;
        this.sprites = sprites;
        // Multiplies the default quad size by 1.5.
        this.scale(1.5F);
        this.setSpriteFromAge(sprites);
    }

    /**
     * Widens the inherited setter to public so that code outside the particle can set the alpha.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * oRoll is the previous tick's roll used for interpolation. Setting both to the same value
     * avoids a visible spin on the first frame.
     */
    public void setORoll(float oRoll) {
        this.oRoll = oRoll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    @Override
    public int getLightColor(float partialTick) {
        // 240 is 0xF0: block light 15 and sky light 0.
        return 240;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.sprites);
    }
}

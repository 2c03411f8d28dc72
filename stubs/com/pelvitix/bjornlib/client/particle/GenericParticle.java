// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;

/** Client particle drawn from GenericParticleData: colour and alpha go from start to end over its life. */
public class GenericParticle extends TextureSheetParticle {
    protected final GenericParticleData data;
    private int ticks;

    public GenericParticle(ClientLevel level, GenericParticleData data, double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);
        this.data = data;
        setLifetime(data.lifetime);
        updateTraits();
    }

    protected void updateTraits() {
        float t = Math.min(1f, ticks / (float) Math.max(1, data.lifetime));
        setColor(data.r1 + (data.r2 - data.r1) * t, data.g1 + (data.g2 - data.g1) * t, data.b1 + (data.b2 - data.b1) * t);
        setAlpha(data.a1 + (data.a2 - data.a1) * t);
    }

    @Override
    public void tick() {
        super.tick();
        ticks++;
        updateTraits();
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
}

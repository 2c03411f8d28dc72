/*
 * GenericParticle variant whose only change is its lighting, so the senses particles always render
 * at full brightness.
 */
package com.pelvitix.witcherworld.common.particles;

import com.pelvitix.bjornlib.client.particle.GenericParticle;
import com.pelvitix.bjornlib.client.particle.GenericParticleData;

import net.minecraft.client.multiplayer.ClientLevel;

public class SensesParticle extends GenericParticle {
    public SensesParticle(ClientLevel world, GenericParticleData data, double x, double y, double z, double vx, double vy, double vz) {
        super(world, data, x, y, z, vx, vy, vz);
    }

    @Override
    protected int getLightColor(float pPartialTick) {
        return 15728880;
    }
}

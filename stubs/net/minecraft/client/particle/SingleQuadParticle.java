// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.SingleQuadParticle: only what WitcherWorld uses.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    /**
     * Fixed; Minecraft picks 0.1 to 0.2 at random.
     */
    protected float quadSize = 0.1F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public Particle scale(float scale) {
        this.quadSize *= scale;
        return this;
    }

    /**
     * Draws nothing, unlike Minecraft.
     */
    @Override
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
    }
}

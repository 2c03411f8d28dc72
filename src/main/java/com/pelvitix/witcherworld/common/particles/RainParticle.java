/*
 * A client-side particle that, while it has an owner, asks the server each tick to damage every
 * living entity inside a slightly widened box around it. When it touches the ground, it spawns a
 * small rising wisp and removes itself. The constructor stores the owner id that the provider
 * passes in, and tick runs the base particle tick before doing either check.
 */
package com.pelvitix.witcherworld.common.particles;

import com.pelvitix.bjornlib.client.particle.GenericParticle;
import com.pelvitix.bjornlib.client.particle.GenericParticleData;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.networking.RainApplyDamagePacket;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.PacketDistributor;

public class RainParticle extends GenericParticle {
    UUID Owner;
    public RainParticle(ClientLevel world, GenericParticleData data, double x, double y, double z, double vx, double vy, double vz, UUID uuid) {
        super(world, data, x, y, z, vx, vy, vz);
        this.Owner = uuid;
    }

    @Override
    protected int getLightColor(float pPartialTick) {
        // Returns a fixed value whatever the partial tick, so the drop's brightness does not
        // follow the light of the blocks around it.
        return 15728880;
    }

    @Override
    public void tick() {
        super.tick();
        if(Owner != null) {
            // The box grows by 0.2 on X and Z only, so the drop must overlap an entity vertically
            // to hit it.
            List<LivingEntity> ent = level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(0.2d, 0.0, 0.2d));
            for (LivingEntity en : ent) {
                // One packet goes out per overlapping entity per tick, so an entity stays reported
                // for as long as the drop is inside it.
                PacketDistributor.sendToServer(new RainApplyDamagePacket(en.getUUID().toString()));
            }
        }

        if(this.onGround) {
            // The wisp's two colours are packed RGB integers, split into channels and scaled to
            // 0..1.
            ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                    .setColor(FastColor.ARGB32.red(16726838)/255.0f, FastColor.ARGB32.green(16726838)/255.0f, FastColor.ARGB32.blue(16726838)/255.0f,
                            FastColor.ARGB32.red(16757091)/255.0f, FastColor.ARGB32.green(16757091)/255.0f, FastColor.ARGB32.blue(16757091)/255.0f)
                    .setLifetime(8)
                    .setScale(0.06f)
                    .enableGravity()
                    .addVelocity(0, 0.1d, 0)
                    .spawn(this.level, this.x, this.y, this.z);
            // Removing right after the spawn means each drop makes exactly one splash.
            this.remove();
        }
    }

    @Override
    public void render(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {

        super.render(pBuffer, pRenderInfo, pPartialTicks);
    }
}

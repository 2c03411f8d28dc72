// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.AreaEffectCloud: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/**
 * Unlike vanilla, this stub has no tick, so the cloud never applies its potion, changes radius or
 * expires.
 */
public class AreaEffectCloud extends Entity implements TraceableEntity {
    private PotionContents potionContents = PotionContents.EMPTY;
    private ParticleOptions particle;
    private int duration = 600;
    private float radius = 3.0F;
    private float radiusPerTick;
    private LivingEntity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setPotionContents(PotionContents potionContents) {
        this.potionContents = potionContents;
    }

    public void setParticle(ParticleOptions particle) {
        this.particle = particle;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRadiusPerTick(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    @Override
    public LivingEntity getOwner() {
        return owner;
    }

    /**
     * Only these three values round-trip; vanilla also saves the owner, potion contents and
     * particle.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        duration = tag.getInt("Duration");
        radius = tag.getFloat("Radius");
        radiusPerTick = tag.getFloat("RadiusPerTick");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Duration", duration);
        tag.putFloat("Radius", radius);
        tag.putFloat("RadiusPerTick", radiusPerTick);
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.EvokerFangs: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity implements TraceableEntity {
    private LivingEntity owner;
    private int warmupDelayTicks;
    private int lifeTicks = 22;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
        super(type, level);
    }

    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        this(EntityType.EVOKER_FANGS, level);
        this.warmupDelayTicks = warmupDelay;
        setOwner(owner);
        setYRot(yRot * (180.0F / (float) Math.PI));
        setPos(x, y, z);
    }

    /** After the warm-up the fangs bite once, 8 ticks in, everything living they stand on; they go after 22 more ticks. */
    @Override
    public void tick() {
        super.tick();
        // Unlike Minecraft's fangs, this stub never broadcasts the attack entity event, so clients
        // see no bite animation.
        if (!level().isClientSide && --warmupDelayTicks < 0) {
            if (warmupDelayTicks == -8) {
                for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(0.2, 0.0, 0.2))) {
                    dealDamageTo(target);
                }
            }
            if (--lifeTicks < 0) {
                discard();
            }
        }
    }

    /** A bite hurts for 6 (magic, or the owner's indirect magic), but never the owner or its allies. */
    private void dealDamageTo(LivingEntity target) {
        LivingEntity owner = getOwner();
        if (target.isAlive() && !target.isInvulnerable() && target != owner) {
            if (owner == null) {
                target.hurt(damageSources().magic(), 6.0F);
            } else if (!owner.isAlliedTo(target)) {
                target.hurt(damageSources().indirectMagic(this, owner), 6.0F);
            }
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Reads nothing, while Minecraft's fangs restore their warm-up delay and owner from the save
     * tag.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    @Override
    public LivingEntity getOwner() {
        return owner;
    }
}

/*
 * Spell entity that hovers in place and, on the server, strikes one random nearby living entity
 * with spell damage every 35 ticks. The damage is based on its owner's attack damage. The chosen
 * target's network id goes into a synced data slot so clients can turn the cloud toward it, and
 * the slot is cleared five ticks later. The owner is kept both as a UUID, which is saved, and as a
 * cached entity used for lookups. The cloud discards itself whenever getOwner returns null.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.sorcerer.lighting.SorcererElectricCloud;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ElectricCloudEntity extends AbstractSpell {

    @Nullable
    public UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    /**
     * Client-side memo of the entity behind DATA_ID_ATTACK_TARGET; it is reset whenever that
     * synced value changes.
     */
    private LivingEntity clientSideCachedAttackTarget;
    /**
     * Synced network id of the current strike target; 0 means no target, which is the value
     * hasActiveAttackTarget tests for.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.defineId(ElectricCloudEntity.class, EntityDataSerializers.INT);


    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // A new id has arrived, so the memo may still point at the old target; clearing it makes
        // the next getActiveAttackTarget look the id up again.
        if (DATA_ID_ATTACK_TARGET.equals(key)) {
            this.clientSideCachedAttackTarget = null;
        }
    }

    /**
     * Resolves the target only on the client, where it drives the cloud's facing; on the server
     * this always returns null. If the id names no loaded living entity, the result is null and
     * nothing is cached, so the lookup is repeated on the next call.
     */
    @Nullable
    public LivingEntity getActiveAttackTarget() {
        if (!this.hasActiveAttackTarget()) {
            return null;
        } else if (this.level().isClientSide) {
            if (this.clientSideCachedAttackTarget != null) {
                return this.clientSideCachedAttackTarget;
            } else {
                Entity entity = this.level().getEntity(this.entityData.get(DATA_ID_ATTACK_TARGET));
                if (entity instanceof LivingEntity) {
                    this.clientSideCachedAttackTarget = (LivingEntity)entity;
                    return this.clientSideCachedAttackTarget;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Passing 0 clears the target. A missing owner discards the cloud, but the value is still
     * written.
     */
    public void setActiveAttackTarget(int entityId) {
        if(getOwner() == null){
            this.discard();
        }
        this.entityData.set(DATA_ID_ATTACK_TARGET, entityId);
    }

    public boolean hasActiveAttackTarget() {
        return this.entityData.get(DATA_ID_ATTACK_TARGET) != 0;
    }





    public ElectricCloudEntity(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
        // noCulling keeps the cloud rendered even when its bounding box lies outside the camera
        // view.
        this.noCulling = true;
    }



    /**
     * Constructor for a cast: the caster is passed to the superclass as the shooter.
     */
    public ElectricCloudEntity(Level world, LivingEntity player) {
        super(EntityRegistry.ELECTRIC_CLOUD.get(), player, world);
        this.noCulling = true;
    }


    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The default of 0 matches the "no target" value in hasActiveAttackTarget.
        builder.define(DATA_ID_ATTACK_TARGET, 0);
    }

    @Override
    public Vec3 trackingPosition() {
        return super.trackingPosition();
    }



    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            this.ownerUUID = tag.getUUID("Owner");
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.putUUID("Owner", this.ownerUUID);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        Entity entity = this.getOwner();
        // The spawn packet carries the owner's entity id, or 0 when there is no owner.
        return new ClientboundAddEntityPacket(this, serverEntity, entity == null ? 0 : entity.getId());
    }


    @Override
    public void setOwner(@Nullable Entity owner) {
        // A null owner is ignored, so this method can't clear an existing owner.
        if (owner != null) {
            this.ownerUUID = owner.getUUID();
            this.cachedOwner = owner;
        }

    }

    @Override
    @Nullable
    public Entity getOwner() {
        // On a client only the cached entity can answer, because the UUID lookup needs a
        // ServerLevel. A removed cached owner is replaced by a fresh lookup, which may return
        // null.
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved()) {
            return this.cachedOwner;
        } else if (this.ownerUUID != null && this.level() instanceof ServerLevel) {
            this.cachedOwner = ((ServerLevel)this.level()).getEntity(this.ownerUUID);
            return this.cachedOwner;
        } else {
            return null;
        }
    }

    /**
     * Ticks since the strike cycle last restarted. It is not saved, so a reloaded cloud starts its
     * cycle again from 0.
     */
    int timer = 0;

    @Override
    public void tick() {
        timer++;

        LivingEntity entity = this.getActiveAttackTarget();
        // On a client, getOwner can't use the UUID, so the cloud is discarded there unless a
        // cached owner is present.
        if(this.getOwner() == null){
            this.discard();
        }

        if(entity != null){
            // Only ever reached on the client, since getActiveAttackTarget returns null on the
            // server.
            WitcherUtil.lookAt(this, entity, 200, 80);
        }

        if(!level().isClientSide){
            if(this.ownerUUID == null && this.getOwner() == null){
                this.discard();
            }


            // Runs on every server tick; each colour channel is divided by 255 to give the 0–1
            // floats of a two-colour gradient.
            ParticleBuilder.create(ParticleRegistry.CLOUD_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0x545196) / 255f, FastColor.ARGB32.green(0x545196) / 255f, FastColor.ARGB32.blue(0x545196) / 255f, FastColor.ARGB32.red(0x36366B) / 255f, FastColor.ARGB32.green(0x36366B) / 255f, FastColor.ARGB32.blue(0x36366B) / 255f)
                            .setScale(0.4F).setLifetime(20).randomOffset(1.5, 0.3).repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 0.1 , this.getZ(), 0.0D, 1, 7);

            // Strike cycle: pick a target at 25, clear it at 30, restart at 35
            if(timer == 25){



                // Candidates come from a box grown 9.7 blocks horizontally and 5.5 blocks
                // vertically. Only one candidate is drawn per cycle; if it fails the checks below,
                // nothing is struck until the next cycle, so strikes can land at most on ticks 25,
                // 60, 95 and so on.
                List<LivingEntity> ent = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(9.7, 5.5, 9.7));
                if(!ent.isEmpty()){
                    LivingEntity en = ent.get(random.nextInt(ent.size()));
                    if(this.getOwner() == null){
                        this.discard(); //If the caster stop existing, we will discard the lightning
                        return;
                    }

                    // Besides leaving out the owner and allies, the target must see the cloud and
                    // be within 10 blocks, which trims the corners of the box.
                    if(en != this.getOwner() && WitcherUtil.areNotPremade(getOwner(), en) && en.hasLineOfSight(this) && this.position().distanceTo(en.position()) <= 10){
                        this.setActiveAttackTarget(en.getId());
                        // Damage starts from the owner's attack damage attribute. A player owner
                        // with the electric cloud ability gets it boosted by the percentage for
                        // that ability's level.
                        float dmg = (float)((LivingEntity)this.getOwner()).getAttribute(Attributes.ATTACK_DAMAGE).getValue();

                        if(this.getOwner() instanceof Player){
                            PlayerClassAttachment abs = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
                            if(abs != null && !abs.getAbility(SorcererElectricCloud.INSTANCE).isEmpty()){
                                dmg = (float) WitcherUtil.boostPercentDamage(SorcererElectricCloud.getPercentPerLevel(abs.getAbility(SorcererElectricCloud.INSTANCE).get().level), dmg, dmg);
                            }
                        }
                        // Stored in the victim's persistent data under "LastAttacker" so the owner
                        // can be credited for the hit.
                        en.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
                        // Only a player owner is added to the entity's player attackers.
                        if(this.getOwner() instanceof Player){
                            PlayerLevelingHandler.addEntityAttacker(en, (Player) this.getOwner());
                        }
                        en.hurt(DamageTypeRegistry.causePlayerSpellDamage(this.registryAccess(), this.getOwner()), dmg);
                    }
                }
            }

            if(timer == 30){
                this.setActiveAttackTarget(0);
            }
            if(timer == 35){
                // Resetting at 35 makes the cycle 35 ticks long: strike at 25, target cleared at
                // 30, then the timer reads 1 on the next tick.
                timer = 0;
            }
        }

        super.tick();
    }

    /**
     * Checks the view from this entity's eye height to the other's. It returns false for a
     * different level or a distance above 200 blocks; otherwise it returns true only if a ray
     * against block collision shapes, ignoring fluids, hits nothing.
     */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != this.level()) {
            return false;
        } else {
            Vec3 vec3 = new Vec3(this.getX(), this.getEyeY(), this.getZ());
            Vec3 vec31 = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
            if (vec31.distanceTo(vec3) > 200) {
                return false;
            } else {
                return this.level().clip(new ClipContext(vec3, vec31, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
            }
        }
    }

}

/*
 * Short-lived fire cone cast by a player. On the server, each tick it sprays flame particles along
 * a wobbling line across its facing, damages living entities in its bounding box and may set them
 * burning. It also drifts forward by a fifth of its delta movement. The owner must be a Player, or
 * the entity discards itself on its next tick. Yaw is copied once from the owner, so the flames
 * keep the cast direction. Lifetime is waitTime plus duration ticks, 8 by default; once that is
 * reached, tick discards the entity before moving it.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.witcher.signs.igni.Pyromaniac;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;

import mod.azure.azurelib.common.util.CommonUtils;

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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

public class IgniEntity extends Projectile {

    /**
     * Synced integer defaulting to 280, read and written only through getLifeTicks and
     * setLifeTicks; the expiry check in tick uses duration and waitTime instead.
     */
    private static final EntityDataAccessor<Integer> LIFE_TICKS = SynchedEntityData.defineId(IgniEntity.class, EntityDataSerializers.INT);
    /**
     * Ticks of life added to waitTime for the expiry check; this is the only value written to and
     * read from save data.
     */
    private int duration = 4;

    /**
     * Added to duration, so with both at 4 the entity is discarded once tickCount reaches 8.
     */
    private int waitTime = 4;

    public IgniEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(LIFE_TICKS, 280);
    }


    public int getLifeTicks() {
        return this.getEntityData().get(LIFE_TICKS);
    }

    public void setLifeTicks(int lifeTicks) {
        this.getEntityData().set(LIFE_TICKS, lifeTicks);
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        this.duration = tag.getInt("Duration");
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Duration", this.duration);
    }

    /**
     * Sends the owner's network id, or 0 when there is no owner, so the client side can link the
     * projectile to its caster.
     */
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        Entity entity1 = this.getOwner();
        return new ClientboundAddEntityPacket(this, entity, entity1 == null ? 0 : entity1.getId());
    }

    /**
     * Set once the owner's yaw has been copied, so later turns by the owner no longer rotate the
     * flames.
     */
    boolean bol = false;

    @Override
    public void tick() {

        if(!bol) {
            if (this.getOwner() != null) {
                this.setYRot(this.getOwner().getYRot());
                bol = true;
            }
        }




        // Runs on both sides before any effect, so an ownerless or non-player cast does nothing;
        // the (Player) casts of getOwner below rely on this check.
        if(this.getOwner() == null || !(this.getOwner() instanceof Player)){
            this.discard();
            return;
        }

        if(!level().isClientSide()) {

            // The body never reads i, so each of the seven passes spawns the same seven-point
            // pattern, 49 particle requests per tick.
            for (int i = 1; i < 8; ++i) {
                // Yaw in radians plus a wobble of up to ±0.25 rad following cos(tickCount·0.6662);
                // at tickCount 0 the wobble is the full +0.25.
                float f = this.getYRot() * ((float) Math.PI / 180F) + Mth.cos((float) this.tickCount * 0.6662F) * 0.25F;
                // (cos f, sin f) points sideways to the facing in the horizontal plane, so the
                // points below sit on a line crossing the cone's path.
                float f1 = Mth.cos(f);
                float f2 = Mth.sin(f);
                // Points at offsets 0, ±0.5, ±1 and ±1.5 along that line, 0.5 above the entity,
                // with a 0.2 random offset and a 5-tick life; every one uses the same colour pair,
                // given as 0–1 channel values split out of two packed ints.
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX(), this.getY() + 0.5, this.getZ(), 0, 1);
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX() + (double) f1 * 0.5, this.getY() + 0.5, this.getZ() + (double) f2 * 0.5, 0, 1);
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX() - (double) f1 * 0.5, this.getY() + 0.5, this.getZ() - (double) f2 * 0.5, 0, 1);
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX() + (double) f1 * 1f, this.getY() + 0.5, this.getZ() + (double) f2 * 1f, 0, 1);
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX() - (double) f1 * 1f, this.getY() + 0.5, this.getZ() - (double) f2 * 1f, 0, 1);
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX() + (double) f1 * 1.5, this.getY() + 0.5, this.getZ() + (double) f2 * 1.5, 0, 1);
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(16726838) / 255f, FastColor.ARGB32.green(16726838) / 255f, FastColor.ARGB32.blue(16726838) / 255f, FastColor.ARGB32.red(16757091) / 255f, FastColor.ARGB32.green(16757091) / 255f, FastColor.ARGB32.blue(16757091) / 255f).setScale(0.2f).setLifetime(5).randomOffset(0.2).spawnServer((ServerLevel) level(), this.getX() - (double) f1 * 1.5, this.getY() + 0.5, this.getZ() - (double) f2 * 1.5, 0, 1);
            }

            // Only entities overlapping this entity's own bounding box are hit, and this runs
            // every tick, so hurt is called again on a target for each tick it stays inside.
            List<LivingEntity> ent = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox());

            for (LivingEntity en : ent) {
                // Skips the caster and any entity for which WitcherUtil.areNotPremade returns
                // false.
                if(en != this.getOwner() && WitcherUtil.areNotPremade(this.getOwner(), en)) {


                    PlayerClassAttachment abs = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
                    // Ignition needs the owner's class data to hold the Pyromaniac ability. Its
                    // level sets the chance passed to BjornLibUtil.probably, and a success sets
                    // the target burning for 7 seconds on top of the damage.
                    if (abs != null && !abs.getAbility(Pyromaniac.INSTANCE).isEmpty() && BjornLibUtil.probably(Pyromaniac.getProbPerLevel(abs.getAbility(Pyromaniac.INSTANCE).get().level))) {
                        en.igniteForSeconds(7);
                    }

                    // Each intensity attribute adds 8% of its value: SIGN_INTENSITY 50 and
                    // IGNI_SIGN_INTENSITY 25 give 8 + 4 + 2 = 14 here.
                    float boostedDmg = 8 + (float) (((Player)this.getOwner()).getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * 8 / 100);
                    boostedDmg += (float) (((Player)this.getOwner()).getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).getValue() * 8 / 100);
                    // The else-if grants the 3-point bonus at most once, even if the target
                    // matches both the custom tag and the mob type.
                    if (CustomMobTypesRegistry.isCustomTagMob(en, "igni")) {
                        boostedDmg += 3.0F;
                    } else if (MobTypesRegistry.isMobType(en, "igni")) {
                        boostedDmg += 3.0F;
                    }

                    // Base 8 is added again on top of boostedDmg, which already starts at 8; with
                    // the numbers above the hit is 8 + 14 = 22, or 25 against an igni-tagged
                    // target.
                    float newdmg = 8f + boostedDmg;

                    // Attacker records are written before hurt is called, so they are in place
                    // when this hit is the killing one.
                    en.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());

                    PlayerLevelingHandler.addEntityAttacker(en, (Player) this.getOwner());

                    en.hurt(DamageTypeRegistry.causePlayerSpellDamage(en.registryAccess(), this.getOwner()), newdmg);
                }
            }
        }
        // Runs on both sides; onHit is called only when the move-vector trace hits something and
        // the impact event is not cancelled.
        HitResult hitresult = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hitresult.getType() != HitResult.Type.MISS && !EventHooks.onProjectileImpact(this, hitresult)) {
            this.onHit(hitresult);
        }


        // Checked after this tick's damage and hit handling, so the last tick still deals damage,
        // but the entity is not moved again.
        if(this.tickCount >= waitTime + duration){
            this.discard();
            return;
        }

        Vec3 vec3 = this.getDeltaMovement();

        // Moves by a fifth of the delta movement, which this class never changes; a delta of (0,
        // 0, 1.5) advances 0.3 blocks per tick.
        this.setPos(this.getX() + vec3.x * 0.2f, this.getY() + vec3.y * 0.2f, this.getZ() + vec3.z * 0.2f);

        boolean isInsideWaterBlock = level().isWaterAt(this.blockPosition());

        // Passes whether the current block is water to AzureLib's light-source helper.
        CommonUtils.spawnLightSource(this, isInsideWaterBlock);

        super.tick();
    }



}

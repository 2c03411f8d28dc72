/*
 * A glyph entity bound to an owner that, on the server each tick, spawns purple wisp particles and
 * acts on every living entity inside its own bounding box that is not the owner and passes
 * WitcherUtil.areNotPremade. Specters receive a short specter effect and corporeal time, and
 * foglets are made corporeal. Abilities in the owner's player-class attachment add a Yrden effect
 * (MagicTrap) and once-per-second spell damage (SuperchargedGlyphs). The owner is stored as a UUID
 * with a cached reference. The glyph discards itself once the owner cannot be resolved on the
 * server, or once tickCount reaches waitTime + duration.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.MagicTrap;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.SuperchargedGlyphs;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.common.util.CommonUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class YrdenEntity extends Entity {

    /**
     * Value that setDefault copies into both duration and waitTime.
     */
    private int defaultDuration = 120;
    /**
     * Together with waitTime this sets the lifetime: the entity is discarded when tickCount
     * reaches waitTime + duration, which is 240 ticks with the initial values.
     */
    private int duration = 120;
    private int waitTime = 120;

    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    public YrdenEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }


    /**
     * Writes the same value to both fields, so the lifetime is twice the argument; for example,
     * setTime(100) removes the glyph at tickCount 200.
     */
    public void setTime(int time) {
        this.duration = time;
        this.waitTime = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDefault() {
        this.duration = defaultDuration;
        this.waitTime = defaultDuration;
    }

    /**
     * Only duration and the owner are read back, so waitTime keeps the field's starting value of
     * 120 after loading.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        this.duration = tag.getInt("Duration");
        // Without an Owner tag, ownerUUID stays null, getOwner returns null, and the next server
        // tick discards the glyph.
        if(tag.hasUUID("Owner")){
            this.ownerUUID = tag.getUUID("Owner");
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Duration", this.duration);
        if (ownerUUID != null)
            tag.putUUID("Owner", this.ownerUUID);
    }

    /**
     * Sends the owner's network entity id as the spawn packet's data value, or 0 when the owner
     * cannot be resolved.
     */
    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        Entity owner = getOwner();
        return new ClientboundAddEntityPacket(this, entity, owner == null ? 0 : owner.getId());
    }

    /**
     * A null argument is ignored, so any earlier owner is kept.
     */
    public void setOwner(@Nullable Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.getUUID();
            this.cachedOwner = owner;
        }

    }

    /**
     * Reuses the cached entity while it has not been removed. Otherwise, on the server, it looks
     * the UUID up in the ServerLevel and caches the result, which can be null if that entity is
     * not loaded. On the client, with no cache, it returns null.
     */
    @Nullable
    @Override
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved()) {
            return this.cachedOwner;
        } else if (this.ownerUUID != null && this.level() instanceof ServerLevel) {
            this.cachedOwner = ((ServerLevel)this.level()).getEntity(this.ownerUUID);
            return this.cachedOwner;
        } else {
            return null;
        }
    }

    @Override
    public void tick() {

        // All effects and damage run only on the server; the client goes straight to the lifetime
        // check below.
        if (!level().isClientSide) {
            // Returning right after discard keeps the code below from calling methods on a null
            // owner.
            if (getOwner() == null) {
                this.discard();
                return;
            }
            if (this.isAlive() && !this.isRemoved()) {
                ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                        .randomVelocity(0.2)
                        .setScale(0.2F)
                        .setAlpha(1F)
                        .setColor((float) FastColor.ARGB32.red(0x580089) / 255F, (float) FastColor.ARGB32.green(0x580089) / 255F, (float) FastColor.ARGB32.blue(0x580089) / 255F, (float) FastColor.ARGB32.red(0x8000BE) / 255F, (float) FastColor.ARGB32.green(0x8000BE) / 255F, (float) FastColor.ARGB32.blue(0x8000BE) / 255F)
                        .spawnServer((ServerLevel) level(), this.getRandomX(0.5D), this.getRandomY(), this.getRandomZ(0.5D), 0.04, 1);
            }

            // Targets are gathered again every tick from the glyph's own bounding box, so only
            // entities currently overlapping it are affected.
            List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox());
            for(LivingEntity entity : entities) {
                if (entity == getOwner()) continue;
                if (WitcherUtil.areNotPremade(getOwner(), entity)) {
                    EntityType<?> entityTypeString = entity.getType();
                    EntityType.getKey(entityTypeString);
                    // A target counts as a specter either by its registered mob type or by
                    // implementing Specter.
                    if(MobTypesRegistry.isMobType(entity, "specter") || entity instanceof Specter) {
                        // The effect lasts only 3 ticks but is reapplied every tick while the
                        // target stays inside, so it ends soon after the target leaves.
                        entity.addEffect(new MobEffectInstance(EffectRegistry.YRDEN_SPECTERS, 3, 1, false, false, true));
                        if (entity instanceof AbstractIncorporealMonster abstractSpecter) {
                            abstractSpecter.setCorporealSeconds(2);
                        }
                    }
                    if (entity instanceof FogletEntity foglet) {
                        foglet.setCorporealState(true);
                    }
                    // Abilities come from the owner's attachment, and each one adds its effect
                    // independently.
                    PlayerClassAttachment attachment = getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
                    if (attachment != null) {
                        if (!attachment.getAbility(MagicTrap.INSTANCE).isEmpty()) {
                            entity.addEffect(new MobEffectInstance(EffectRegistry.YRDEN, 3, 1, false, false, true));
                        }
                        if (!attachment.getAbility(SuperchargedGlyphs.INSTANCE).isEmpty()) {
                            // Damage once per second
                            if (tickCount % 20 == 0) {
                                float damage = SuperchargedGlyphs.getDamagePerLevel(attachment.getAbility(SuperchargedGlyphs.INSTANCE).get().level);
                                float boostedDmg = 0;
                                if (CustomMobTypesRegistry.isCustomTagMob(entity, "yrden")) {
                                    boostedDmg += 3F;
                                } else if (MobTypesRegistry.isMobType(entity, "yrden")) {
                                    boostedDmg += 3F;
                                }
                                damage += boostedDmg;
                                // The attacker is recorded before hurt is called, so handlers
                                // running during the damage can credit the owner.
                                entity.getPersistentData().putUUID("LastAttacker", getOwner().getUUID());
                                PlayerLevelingHandler.addEntityAttacker(entity, (Player) getOwner());
                                entity.hurt(DamageTypeRegistry.causePlayerSpellDamage(registryAccess(), getOwner()), damage);
                            }
                        }
                    }
                }
            }
        }



        // Runs on both sides. Once the lifetime is used up, the entity is discarded instead of
        // ticking further.
        if (this.tickCount >= waitTime + this.duration){
            this.discard();
        }else {
            super.tick();
            // Lets the light source placed at the glyph take into account whether its block
            // position holds water.
            boolean isInsideWaterBlock = this.level().isWaterAt(this.blockPosition());
            CommonUtils.spawnLightSource(this, isInsideWaterBlock);


        }

    }
}

/*
 * Drives a short-lived air blast projectile that shoves, and optionally damages, living entities
 * it overlaps, and can break tagged blocks. It needs a Player owner and copies that owner's yaw on
 * the first tick the owner is found. Each tick it emits particles, applies push effects to nearby
 * living entities, checks for hits along its movement and moves by 0.3 of its velocity. It is
 * discarded once tickCount reaches waitTime plus duration; setRange lengthens that span, and
 * setDefault resets it and the publicly set damage. Duration, waitTime and Damage are saved in the
 * entity's tag.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.core.WitcherTags;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import java.util.List;
import java.util.stream.Stream;

import mod.azure.azurelib.common.util.CommonUtils;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

public class Push extends Projectile {

    /**
     * Synced counter with a default of 280, readable on both sides through getLifeTicks.
     */
    private static final EntityDataAccessor<Integer> LIFE_TICKS = SynchedEntityData.defineId(Push.class, EntityDataSerializers.INT);

    /**
     * Both phases start at 6 ticks, so a default blast lives 12 ticks.
     */
    private int   defaultDuration = 6;
    private int   duration = defaultDuration;
    private int   waitTime = defaultDuration;

    /**
     * Damage applied on each hit. 0 disables damage, leaving only the push and effects.
     */
    public        float damage = 0;
    
    private BlockPos po = null;
    
    public Push(EntityType<? extends Projectile> t, Level l) {
        super(t, l);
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

    protected void readAdditionalSaveData(CompoundTag tag)
    {
        // Missing keys read as 0, so a tag without them gives a 0-tick lifetime and the blast is
        // discarded on its next tick that gets past the owner check.
        this.duration = tag.getInt("Duration");
        this.waitTime= tag.getInt("waitTime");
        this.damage = tag.getFloat("Damage");
    }

    protected void addAdditionalSaveData(CompoundTag tag)
    {

        tag.putInt("Duration",this.duration);
        tag.putInt("waitTime",this.waitTime);
        tag.putFloat("Damage",this.damage);
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        var entity = this.getOwner();
        return new ClientboundAddEntityPacket(this,serverEntity,entity == null ? 0 : entity.getId());
    }

    /**
     * Adds n-1 ticks to both phases: range 1 keeps the default, and range 3 gives 8 + 8 = 16
     * ticks. Calls accumulate, so setDefault has to come first to avoid stacking.
     */
    public void setRange(int n) {
        this.duration += n-1;
        this.waitTime += n-1;
    }

    /**
     * Restores both phases to 6 ticks and clears damage.
     */
    public void setDefault() {
        this.duration = defaultDuration;
        this.waitTime = defaultDuration;
        this.damage = 0;
    }

    protected void onHitEntity(EntityHitResult result) {
        if (!result.getEntity().level().isClientSide && result.getEntity() instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity)result.getEntity();
        }

    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if(po == null) {
            po = result.getBlockPos();
        }
        BlockState blockstate = this.level().getBlockState(result.getBlockPos());
        // Block breaking runs only on the server and only once per entity. The first tagged block
        // hit triggers breakBlocks, then the canDestroyBlocks key is added; the key's presence,
        // not its false value, blocks later breaks.
        if(!this.level().isClientSide) {
            if (blockstate.is(WitcherTags.AARD_BREAKABLE)) {
                if(!this.getPersistentData().contains("canDestroyBlocks"))
                {
                    breakBlocks(result.getBlockPos());
                    this.getPersistentData().putBoolean("canDestroyBlocks", false);
                }
            }

        }
        // The parent handling still runs for every block hit, tagged or not.
        super.onHitBlock(result);
    }

    private void breakBlocks(BlockPos pos) {
        // betweenClosedStream is inclusive, so this covers the 5x5x5 cube (125 positions) centred
        // on the hit block. Only AARD_BREAKABLE blocks are destroyed, and no drops are spawned.
        Stream<BlockPos> pb = BlockPos.betweenClosedStream(pos.getX() - 2, pos.getY() - 2, pos.getZ() - 2, pos.getX() + 2, pos.getY() + 2, pos.getZ() + 2);
        pb.forEach(p -> {
            if(level().getBlockState(p).is(WitcherTags.AARD_BREAKABLE)) {
                level().destroyBlock(p, false);
            }
        });

    }

    /**
     * Set once the owner's yaw has been copied, so that copy happens only on the first tick an
     * owner is found.
     */
    boolean bol = false;
    @Override
    public void tick() {

        if(!bol && getOwner() != null)
        {
            this.setYRot(getOwner().getYRot());
            bol = true;
        }
        // Without a Player owner the entity is discarded and the rest of this tick is skipped.
        if(getOwner() == null || !(getOwner() instanceof Player) ) {
            this.discard();
            return;
        }

        if(!this.level().isClientSide) {
            ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0x9ED2FF) / 255F, FastColor.ARGB32.green(0x9ED2FF) / 255F, FastColor.ARGB32.blue(0x9ED2FF) / 255F, FastColor.ARGB32.red(0xE4E9FF) / 255F, FastColor.ARGB32.green(0xE4E9FF) / 255F, FastColor.ARGB32.blue(0xE4E9FF) / 255F)
                    .setScale(0.1F)
                    .setLifetime(3)
                    .randomOffset(0.6, 0.2)
                    .repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 0.5, this.getZ(), 0, 1, 18);
        }

        // Finds living entities overlapping the blast's box grown by 0.3 on each side. This runs
        // every tick, so an entity that stays inside is processed again on each tick.
        List<LivingEntity> ent = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(0.3));
        for (LivingEntity en : ent) {
            if (en != getOwner() && WitcherUtil.areNotPremade(getOwner(), en)) {
                // Push strength is 2.4 times what knockback resistance leaves. For example,
                // resistance 0.25 gives 1.8, and resistance 1 or more gives 0. Only the horizontal
                // part of the blast's velocity sets the direction.
                double d0 = Math.max(0.0D, 1.0D - en.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                Vec3 vec3 = this.getDeltaMovement().multiply(1.0D, 0.0D, 1.0D).normalize().scale(2.4D * d0);
                // A zero vector, caused by full resistance or by vertical or absent motion, skips
                // the entity entirely, including damage and effects.
                if(vec3.lengthSqr() > 0) {
                    if(!level().isClientSide) {
                        // Flying creatures are affected only while airborne. They are hurt if
                        // damage is set, pushed hard downward and given AARD for 80 ticks at
                        // amplifier 1.
                        if (en instanceof FlyingAnimal || en instanceof FlyingMob || en instanceof Allay) {
                            if (!en.onGround()) {
                                if(this.damage > 0){
                                    en.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
                                    PlayerLevelingHandler.addEntityAttacker(en,(Player) this.getOwner());
                                    en.hurt(DamageTypeRegistry.causePlayerSpellDamage(this.registryAccess(), this.getOwner()), this.damage);
                                }
                                en.push(0, -10, 0);
                                en.addEffect(new MobEffectInstance(EffectRegistry.AARD, 80, 1, false, false, true));
                            }
                        }
                        else if (en instanceof Vex) {
                            // vexes are not affected
                        }else {
                            // All other entities have a 1 in 8 chance each tick of getting AARD
                            // for 45 ticks. They take damage if it is set and are pushed along the
                            // blast direction with a 0.1 upward lift.
                            int prob = 8;
                            if (level().random.nextInt(prob) == 0) {
                                en.addEffect(new MobEffectInstance(EffectRegistry.AARD, 45, 1, false, false, true));
                            }
                            if(this.damage > 0){
                                en.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
                                PlayerLevelingHandler.addEntityAttacker(en,(Player) this.getOwner());
                                en.hurt(DamageTypeRegistry.causePlayerSpellDamage(this.registryAccess(), this.getOwner()), this.damage);
                            }
                            en.push(vec3.x, 0.1, vec3.z);
                        }
                    }
                }
            }
        }

        // Finds the first entity or block along this tick's movement. onHit runs only when
        // something is hit and NeoForge's impact event is not cancelled.
        HitResult hitresult = ProjectileUtil.getHitResultOnMoveVector(this, (candidate) -> {
            return this.canHitEntity(candidate);
        });
        if (hitresult.getType() != HitResult.Type.MISS && !EventHooks.onProjectileImpact(this, hitresult)) {
            this.onHit(hitresult);
        }
        // The age check comes after the effects and the collision check, so the final tick still
        // pushes before the blast is removed.
        if(this.tickCount >= waitTime+duration)
        {
            this.discard();
        } else {
            Vec3 vec3 = this.getDeltaMovement();

            // Moves by 0.3 of the stored velocity per tick without changing the velocity itself.
            // The constant is the float 0.3 widened to double.
            this.setPos(this.getX() + vec3.x * 0.30000001192092896D, this.getY() + vec3.y * 0.30000001192092896D, this.getZ() + vec3.z * 0.30000001192092896D);
            boolean isInsideWaterBlock = this.level().isWaterAt(this.blockPosition());

            // Emits light at the blast's position, passing whether it is in water.
            CommonUtils.spawnLightSource(this, isInsideWaterBlock);


            super.tick();
        }

    }
}

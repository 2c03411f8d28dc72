/*
 * Flies a burning projectile straight toward a stored target block and explodes there, hurting and
 * knocking back nearby living entities. Each tick the server emits trail particles. If a target is
 * set, the entity turns to face the target's center and its velocity is reset to 0.4 blocks per
 * tick along that look direction. Once its block center comes within 2.1 blocks of the target
 * center, the server plays a sound, spawns burst particles and hurts visible entities using the
 * owner's attack damage. Both sides then discard the entity. Owner and target are saved in the
 * Owner and targetPosition tags.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererMagmaMeteorite;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.common.util.CommonUtils;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class MagmaMeteoriteEntity extends Entity {

    /**
     * Block the meteorite homes in on. While this is null, tick returns right after the particles,
     * so the entity neither moves nor runs the parent tick.
     */
    private BlockPos targetPosition;
    /**
     * Owner identity that survives saving; getOwner uses it to find the owner again when the
     * cached reference is empty or stale.
     */
    @Nullable
    private UUID ownerUUID;
    /**
     * Last resolved owner, reused for as long as that entity has not been removed.
     */
    @Nullable
    private Entity cachedOwner;

    public MagmaMeteoriteEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }


    /**
     * No fields are synced. The owner's network id travels only in the spawn packet built by
     * getAddEntityPacket.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public Vec3 trackingPosition() {
        return super.trackingPosition();
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // The UUID is read only when present, so a tag without Owner keeps whatever ownerUUID the
        // entity already held.
        if(tag.hasUUID("Owner")) {
            this.ownerUUID = tag.getUUID("Owner");
        }

        // readBlockPos returns an Optional; a tag with no "targetPosition" leaves the meteorite
        // without a target.
        this.targetPosition = NbtUtils.readBlockPos(tag, "targetPosition").orElse(null);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if(this.ownerUUID != null) {
            tag.putUUID("Owner", this.ownerUUID);
        }

        // targetPosition is written only when set; a meteorite without a target is saved without
        // it.
        if(this.targetPosition != null) {
            tag.put("targetPosition", NbtUtils.writeBlockPos(this.targetPosition));
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {

        // Puts the owner's network id into the spawn packet's data field, or 0 when no owner
        // resolves.
        var entity = this.getOwner();
        return new ClientboundAddEntityPacket(this, serverEntity,entity == null ? 0 : entity.getId());
    }

    /**
     * A null owner is ignored, so any earlier owner stays in place rather than being cleared.
     */
    public void setOwner(@Nullable Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.getUUID();
            this.cachedOwner = owner;
        }
    }

    /**
     * Returns the cached owner while it is still in the world. Otherwise, on the server only, it
     * looks the UUID up in the level and caches the result, which is null if no loaded entity has
     * that UUID. On the client an empty or removed cache gives null.
     */
    @Override
    @Nullable
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved()) {
            return this.cachedOwner;
        } else {
            if (this.ownerUUID != null && this.level() instanceof ServerLevel) {
                this.cachedOwner = ((ServerLevel)this.level()).getEntity(this.ownerUUID);
                return this.cachedOwner;
            } else {
                return null;
            }
        }
    }

    public void setTargetPosition(BlockPos p) {
        this.targetPosition = p;
    }

    public BlockPos getTargetPosition() {
        return this.targetPosition;
    }

    @Override
    public void tick() {
        // Trail particles are sent from the server every tick, before the target check, so a
        // meteorite without a target still emits them in place. Each color is a hex RGB value
        // split into channels and divided by 255, giving the 0 to 1 floats setColor takes.
        if(!this.level().isClientSide) {
            ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0xFF3B36)/ 255F,FastColor.ARGB32.green(0xFF3B36)/ 255F, FastColor.ARGB32.blue(0xFF3B36)/ 255F,FastColor.ARGB32.red(0xFFB163)/ 255F,FastColor.ARGB32.green(0xFFB163)/ 255F,FastColor.ARGB32.blue(0xFFB163)/ 255F)
                    .setScale(1 + random.nextFloat())
                    .randomOffset(1.5)
                    .setLifetime(2)
                    .alwaysVisible()
                    .repeatServer((ServerLevel) this.level(), this.getX(),this.getY() + 1.2,this.getZ(), 0,1,3);
            ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0xFF3B36)/ 255F,FastColor.ARGB32.green(0xFF3B36)/ 255F, FastColor.ARGB32.blue(0xFF3B36)/ 255F,FastColor.ARGB32.red(0xFFB163)/ 255F,FastColor.ARGB32.green(0xFFB163)/ 255F,FastColor.ARGB32.blue(0xFFB163)/ 255F)
                    .setScale(1.3F)
                    .alwaysVisible()
                    .setLifetime(5)
                    .repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 1.2,this.getZ(), 0,1,3);
            ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0x8E7775)/ 255F,FastColor.ARGB32.green(0x8E7775)/ 255F, FastColor.ARGB32.blue(0x8E7775)/ 255F,FastColor.ARGB32.red(0x635351)/ 255F,FastColor.ARGB32.green(0x635351)/ 255F,FastColor.ARGB32.blue(0x635351)/ 255F)
                    .setScale(1.3F)
                    .alwaysVisible()
                    .setLifetime(10)
                    .repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 1.2,this.getZ(), 0,1,1);
            // Roughly one tick in ten also throws sparks that fall under gravity.
            if(this.level().random.nextFloat() <= 0.1) {
                ParticleBuilder.create(ParticleRegistry.SPARK_PARTICLE).setColor(FastColor.ARGB32.red(0xFF3B36) / 255F, FastColor.ARGB32.green(0xFF3B36) / 255F, FastColor.ARGB32.blue(0xFF3B36) / 255F, FastColor.ARGB32.red(0xFFB163) / 255F, FastColor.ARGB32.green(0xFFB163) / 255F, FastColor.ARGB32.blue(0xFFB163) / 255F).setScale(0.3F).randomOffset(1.0).alwaysVisible().setLifetime(30).enableGravity().repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 1.2, this.getZ(), 0, 1, 3);
            }
        }

        if(targetPosition == null) {
            return;
        }
        // Re-aiming every tick keeps the path a straight line to the target center, even if the
        // entity has been moved.
        this.lookAt(EntityAnchorArgument.Anchor.EYES, targetPosition.getCenter());

        // The look vector has length 1, so the speed is fixed at 0.4 blocks per tick. For example,
        // a target 20 blocks away is reached in about (20 - 2.1) / 0.4 ≈ 45 ticks.
        var d1 = 0.4;
        var lookVector = this.getViewVector(1.0F);
        this.setDeltaMovement(lookVector.x * d1, lookVector.y * d1, lookVector.z * d1);

        // The next position is computed here but applied only if the meteorite does not explode
        // this tick.
        Vec3 vec3 = this.getDeltaMovement();
        double d2 = this.getX() + vec3.x;
        double d0 = this.getY() + vec3.y;
        double d1tt = this.getZ() + vec3.z;

        // Proximity uses the center of the block the meteorite occupies, not its exact position.
        // closerThan is strict, so the test passes only when that center is less than 2.1 blocks
        // from the target center.
        if (Vec3.atCenterOf(blockPosition()).multiply(1,1,1).closerThan(targetPosition.getCenter(), 2.1)) {
            if (!this.level().isClientSide) {
                ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                        .setColor(FastColor.ARGB32.red(0xFF3B36) / 255F, FastColor.ARGB32.green(0xFF3B36) / 255F, FastColor.ARGB32.blue(0xFF3B36) / 255F, FastColor.ARGB32.red(0xFFB163) / 255F, FastColor.ARGB32.green(0xFFB163) / 255F, FastColor.ARGB32.blue(0xFFB163) / 255F)
                        .setScale(2 + random.nextFloat())
                        .setLifetime(30)
                        .alwaysVisible()
                        .repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 1.2, this.getZ(), 1, 30, 8);
                ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE)
                        .setColor(FastColor.ARGB32.red(0xFF3B36) / 255F, FastColor.ARGB32.green(0xFF3B36) / 255F, FastColor.ARGB32.blue(0xFF3B36) / 255F, FastColor.ARGB32.red(0xFFB163) / 255F, FastColor.ARGB32.green(0xFFB163) / 255F, FastColor.ARGB32.blue(0xFFB163) / 255F)
                        .setScale(2 + random.nextFloat())
                        .setLifetime(55)
                        .alwaysVisible()
                        .repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 1.2, this.getZ(), 0.3, 30, 8);
                // Volume 100 makes the sound audible far beyond the normal hearing range, centred
                // on the meteorite's block position.
                level().playSeededSound(null, blockPosition().getX(), blockPosition().getY(), blockPosition().getZ(),
                        BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundRegistry.BIG_EXPLOSION.get()), SoundSource.PLAYERS,
                        100,
                        1.0F, level().random.nextLong());
                // Explosion reach is the bounding box grown by 10 blocks on every side, and only
                // entities with line of sight are hit, and only while the owner is a living entity.
                List<LivingEntity> ent = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(10));
                for (LivingEntity en : ent) {
                    // The owner is never hit, and WitcherUtil.areNotPremade filters the remaining
                    // entities. getOwner is called again each time but returns the cached owner
                    // once it has been resolved.
                    if (en != getOwner() && WitcherUtil.areNotPremade(en, getOwner())) {
                        if (hasLineOfSight(en) && this.getOwner() instanceof LivingEntity) {
                            // Base damage is the owner's current attack damage attribute value.
                            float dmg = (float) ((LivingEntity)this.getOwner()).getAttribute(Attributes.ATTACK_DAMAGE).getValue();
                            if(this.getOwner() instanceof Player) {
                                var playerAbilities = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
                                // Player owners who have the SorcererMagmaMeteorite ability get
                                // the damage boosted by that ability's per-level percentage.
                                // Without the ability the base value stands.
                                if (playerAbilities != null && !playerAbilities.getAbility(SorcererMagmaMeteorite.INSTANCE).isEmpty()) {
                                    dmg = (float) WitcherUtil.boostPercentDamage(SorcererMagmaMeteorite.getPercentPerLevel(playerAbilities.getAbility(SorcererMagmaMeteorite.INSTANCE).get().level), dmg, dmg);
                                }
                            }
                            // The owner is stored as LastAttacker in the target's persistent data
                            // before the hit. Player owners are also registered with
                            // PlayerLevelingHandler.
                            en.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
                            if (this.getOwner() instanceof Player) {
                                PlayerLevelingHandler.addEntityAttacker(en,(Player) this.getOwner());
                            }
                            en.hurt(DamageTypeRegistry.causePlayerSpellDamage(this.registryAccess(), this.getOwner()), dmg);
                            // The horizontal offset from the target to the meteorite sets the
                            // knockback direction. LivingEntity.knockback pushes opposite to that
                            // offset, so entities are thrown away from the blast.
                            double d2t = this.getX() - en.getX();
                            double d3 = this.getZ() - en.getZ();
                            // When the target is almost directly above or below (squared offset
                            // under 0.0001), small random offsets are drawn until they are
                            // non-zero, so knockback always gets a usable direction.
                            for (; d2t * d2t + d3 * d3 < 1.0E-4D; d3 = (Math.random() - Math.random()) * 0.01D) {
                                d2t = (Math.random() - Math.random()) * 0.01D;
                            }
                            en.knockback(4, d2t, d3);
                        }
                    }
                }

            }
            // This runs on both client and server once the meteorite is close enough, so each side
            // removes its own copy even though only the server runs the explosion.
            this.discard();
            return;
        }

        // The position is set directly rather than through move, so block collisions do not stop
        // the flight.
        this.setPos(d2, d0, d1tt);

        boolean isInsideWaterBlock = this.level().isWaterAt(this.blockPosition());
        // Emits light at the current position, passing whether that block holds water.
        CommonUtils.spawnLightSource(this, isInsideWaterBlock);
        super.tick();
    }

    /**
     * Checks visibility from the meteorite's eye height to the entity's eye height. A different
     * level or a distance over 200 blocks returns false. Otherwise a ray clipped against block
     * collision shapes, ignoring fluids, must reach the entity without hitting a block.
     */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != this.level()) {
            return false;
        } else {
            Vec3 vec3 = new Vec3(this.getX(), this.getEyeY(), this.getZ());
            Vec3 vec31 = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
            if (vec31.distanceTo(vec3) > (double)200.0F) {
                return false;
            } else {
                return this.level().clip(new ClipContext(vec3, vec31, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
            }
        }
    }

}

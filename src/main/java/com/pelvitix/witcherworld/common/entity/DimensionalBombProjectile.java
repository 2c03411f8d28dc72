/*
 * Throws a bomb that explodes on its first block impact and, if the owner has the NoxiousFields
 * ability, stays behind as a damaging field. In flight, tick draws a particle trail on the client
 * and, on the server, discards the bomb once it has no owner. onHitBlock stops the bomb. On the
 * blast hit it clears monster nests within 3 blocks, hurts and pushes nearby living entities and
 * plays the sound, then discards the bomb when the owner's class data lacks NoxiousFields. Once
 * hitGround is set, each tick hurts entities within 5 blocks until tickCount reaches waitTime plus
 * duration, and hitGround and duration are kept across saves.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.human.elder.dimensionalbomb.NoxiousFields;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.events.CommonHandler;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class DimensionalBombProjectile extends AbstractBombSpell {

    /**
     * Ticks the lingering field adds on top of waitTime; it is saved and loaded under the Duration
     * key.
     */
    private int duration = 200;
    /**
     * Added to duration for the discard threshold in tick; it is not saved, so a reloaded bomb
     * uses 100.
     */
    private int waitTime = 100;
    /**
     * Becomes true on a block hit made while inGround is already set; it switches tick from trail
     * particles to field damage and is saved.
     */
    private boolean hitGround = false;

    public DimensionalBombProjectile(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public DimensionalBombProjectile(Level level, LivingEntity entity) {
        super(EntityRegistry.DIMENSIONAL_BOMB.get(), entity, level);

    }

    @Override
    public void tick() {
        // Server side only: the damage code below reads and casts the owner, so an ownerless bomb
        // is removed at once.
        if (!this.level().isClientSide) {
            if (getOwner() == null) {
                this.discard();
            }

        }
        // The trail is drawn only while the bomb is still flying; each colour channel is taken
        // from the hex value and scaled to 0..1.
        if (this.level().isClientSide && !hitGround) {
            ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE).setColor((float) FastColor.ARGB32.red(0x243837) / 255, (float) FastColor.ARGB32.green(0x243837) / 255, (float) FastColor.ARGB32.blue(0x243837) / 255).setScale(0.8f).setAlpha(1.0f).setLifetime(1).repeat(this.level(), this.getX(), this.getY() + 0.2f, this.getZ(), 5);
            ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                    .setColor((float) FastColor.ARGB32.red(0x3C967C) / 255, (float) FastColor.ARGB32.green(0x3C967C) / 255, (float) FastColor.ARGB32.blue(0x3C967C) / 255, (float) FastColor.ARGB32.red(0x336855) / 255, (float) FastColor.ARGB32.green(0x336855) / 255, (float) FastColor.ARGB32.blue(0x336855) / 255).setScale(0.5f).spawn(this.level(), this.getX(), this.getY() + 0.2f, this.getZ());
            if (random.nextFloat() <= 0.4) {
                ParticleBuilder.create(ParticleRegistry.SPARK_PARTICLE)
                        .setColor((float) FastColor.ARGB32.red(0x133329) / 255, (float) FastColor.ARGB32.green(0x133329) / 255, (float) FastColor.ARGB32.blue(0x133329) / 255)
                        .setSpin(4).randomVelocity(0.1).setScale(0.3f).setAlpha(1).spawn(this.level(), this.getX(), this.getY(), this.getZ());
            }
        }
        // Field phase, which runs every tick after landing until the discard check below.
        if (hitGround) {
            if (this.level().isClientSide) {
                ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                        .setColor((float) FastColor.ARGB32.red(0x3C967C) / 255, (float) FastColor.ARGB32.green(0x3C967C) / 255, (float) FastColor.ARGB32.blue(0x3C967C) / 255, (float) FastColor.ARGB32.red(0x336855) / 255, (float) FastColor.ARGB32.green(0x336855) / 255, (float) FastColor.ARGB32.blue(0x336855) / 255).setScale(0.3f).randomOffset(5,0).repeat(this.level(), this.getX(), this.getY(), this.getZ(),5);
            }
            if (!this.level().isClientSide) {
                // The bounding box grown by 5 blocks on each side; every living entity in it for
                // which areNotPremade holds is hurt again on each tick.
                List<LivingEntity> entities = this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(5));
                for (LivingEntity entity : entities) {
                    if (this.getOwner() == null) {
                        this.discard();
                    }
                    if (WitcherUtil.areNotPremade(this.getOwner(), entity)) {
                        float damage = 1;
                        if (this.getOwner()!=null) {
                            // Base damage is a third of the owner's attack damage, so 9 gives 3.
                            // The NoxiousFields bonus is then added as BjornLibUtil.percentValue
                            // of the per-level percentage for the ability's level and that base.
                            damage = (float) ((LivingEntity) this.getOwner()).getAttribute(Attributes.ATTACK_DAMAGE).getValue() / 3;
                            PlayerClassAttachment playerClass = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
                            if (playerClass != null && !playerClass.getAbility(NoxiousFields.INSTANCE).isEmpty()) {
                                damage += (float) BjornLibUtil.percentValue(NoxiousFields.getDmgPercentPerLevel(playerClass.getAbility(NoxiousFields.INSTANCE).get().level), damage);
                            }
                            // Records the owner as the last attacker, both in persistent data and
                            // with PlayerLevelingHandler, before dealing spell damage attributed
                            // to the owner.
                            entity.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
                            PlayerLevelingHandler.addEntityAttacker(entity, (Player) this.getOwner());
                            entity.hurt(DamageTypeRegistry.causePlayerSpellDamage(registryAccess(), this.getOwner()), damage);
                        }
                    }
                }
            }
        }
        // tickCount counts from spawn, not from landing, so with the defaults a landed bomb ends
        // once it is 300 ticks old; super.tick is skipped on that tick.
        if (hitGround && this.tickCount >= waitTime + duration) {
            this.discard();
        } else {
            super.tick();
        }
    }


    @Override
    protected void onHitBlock(BlockHitResult pResult) {
        // hitGround is set only when inGround is already true, so the blast branch below runs on a
        // hit made before that, and later hits skip it.
        if (this.inGround) {
            hitGround = true;
        }
        if (!this.level().isClientSide) {
            if (this.getOwner() == null) {
                this.discard();
                return;
            }
            PlayerClassAttachment playerClass = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
            this.setDeltaMovement(0, 0, 0);

            // The blast runs only while hitGround is still false, which is the first impact.
            if (!hitGround) {
                BlockPos pos;

                if (this.getOwner() == null) {
                    this.discard();
                }
                pos = pResult.getBlockPos();

                if (!this.level().isClientSide) {
                    ParticleBuilder.create(ParticleRegistry.EXPLOSION_PARTICLE)
                            .setColor((float) FastColor.ARGB32.red(0x3C967C) / 255, (float) FastColor.ARGB32.green(0x3C967C) / 255, (float) FastColor.ARGB32.blue(0x3C967C) / 255, (float) FastColor.ARGB32.red(0x336855) / 255, (float) FastColor.ARGB32.green(0x336855) / 255, (float) FastColor.ARGB32.blue(0x336855) / 255).randomOffset(1.2, 0.8, 1.2).setScale(3F).spawnServer((ServerLevel) this.level(), (double) pos.getX(), (double) pos.getY() + 0.5, (double) pos.getZ(), 0.23, 30);
                    ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE)
                            .setColor((float) FastColor.ARGB32.red(0x7F6500) / 255, (float) FastColor.ARGB32.green(0x7F6500) / 255, (float) FastColor.ARGB32.blue(0x7F6500) / 255, (float) FastColor.ARGB32.red(0x7F4200) / 255, (float) FastColor.ARGB32.green(0x7F4200) / 255, (float) FastColor.ARGB32.blue(0x7F4200) / 255).randomOffset(1.2, 0.8, 1.2).setScale(1F).setLifetime(30).spawnServer((ServerLevel) this.level(), (double) pos.getX(), (double) pos.getY() + 0.5, (double) pos.getZ(), 0.18, 50);
                    // Entities and blocks come from the same 6-block cube centred on the bomb; a
                    // bomb at x=10.5 covers x from 7.5 to 13.5.
                    List<LivingEntity> entities = this.level().getEntitiesOfClass(LivingEntity.class, new AABB(this.getX() - 3D, this.getY() - 3D, this.getZ() - 3D, this.getX() + 3D, this.getY() + 3D, this.getZ() + 3D));
                    Stream<BlockPos> positions = BlockPos.betweenClosedStream(new AABB(this.getX() - 3D, this.getY() - 3D, this.getZ() - 3D, this.getX() + 3D, this.getY() + 3D, this.getZ() + 3D));
                    for (Iterator<BlockPos> blockIterator = positions.iterator(); blockIterator.hasNext(); ) {
                        BlockPos blockPos = blockIterator.next();
                        BlockState blockState = this.level().getBlockState(blockPos);
                        // Each monster nest in the cube is broken without drops, and a player
                        // owner gets one NEST_CONTRACT event per nest.
                        if (blockState.is(BlockRegistry.MONSTER_NEST.get())) {
                            this.level().destroyBlock(blockPos,false);
                            if (this.getOwner() instanceof Player) {
                                CommonHandler.runContractEvent(((Player) this.getOwner()), null, null, ContractRegistry.NEST_CONTRACT);
                            }
                        }
                    }
                    for (LivingEntity entity : entities) {
                        if (this.getOwner() == null) {
                            this.discard();
                        }
                        if (WitcherUtil.areNotPremade(this.getOwner(), entity)) {
                            // Blast damage is twice the owner's attack damage, so 6 deals 12.
                            entity.getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
                            PlayerLevelingHandler.addEntityAttacker(entity, (Player) this.getOwner());
                            entity.hurt(DamageTypeRegistry.causePlayerSpellDamage(registryAccess(), this.getOwner()), (float) ((LivingEntity) this.getOwner()).getAttribute(Attributes.ATTACK_DAMAGE).getValue() * 2);
                        }
                        // push the entity away from the blast centre
                        Vec3 vec3 = new Vec3(this.getX(), this.getY(), this.getZ());
                        // Unit vector from the bomb to the entity's eyes; offsets (3, 0, 4) have
                        // length 5 and give (0.6, 0, 0.8).
                        double d1 = entity.getX() - this.getX();
                        double d2 = entity.getEyeY() - this.getY();
                        double d3 = entity.getZ() - this.getZ();
                        double d4 = Math.sqrt(d1 * d1 + d2 * d2 + d3 * d3);
                        // A zero distance has no direction, so an entity exactly at the centre is
                        // not pushed.
                        if (d4 != 0.0D) {
                            d1 /= d4;
                            d2 /= d4;
                            d3 /= d4;
                            // Push strength is the fraction of the entity visible from the centre,
                            // so a fully exposed entity gets the whole unit vector and a hidden
                            // one gets none.
                            double d5 = 1.0D * (double) Explosion.getSeenPercent(vec3, entity);
                            double d7 = d5;
                            entity.setDeltaMovement(entity.getDeltaMovement().add(d1 * d7, d2 * d7, d3 * d7));
                            // Players move themselves on the client, so their push is also sent as
                            // the knockback of an explode packet with zero radius and no blocks;
                            // spectators and flying creative players get no packet.
                            if (entity instanceof Player player) {
                                if (!player.isSpectator() && (!player.isCreative() || !player.getAbilities().flying)) {
                                    if (player instanceof ServerPlayer serverplayer) {
                                        serverplayer.connection.send(new ClientboundExplodePacket(vec3.x, vec3.y, vec3.z, 0, new ArrayList<>(), new Vec3(d1 * d5, d2 * d5, d3 * d5), Explosion.BlockInteraction.KEEP, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION, SoundEvents.GENERIC_EXPLODE));
                                    }
                                }
                            }
                        }
                    }
                }
                // A null player means every nearby player hears the blast.
                this.level().playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2.0F, 1.0F);
                // Without NoxiousFields the bomb ends after the blast; with it, the bomb stays to
                // become the lingering field in tick. The bomb is also kept when the class data is
                // null.
                if (playerClass != null && playerClass.getAbility(NoxiousFields.INSTANCE).isEmpty()) {
                    this.discard();
                }
            }
        }
        super.onHitBlock(pResult);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        // Read before super, matching the write order; a missing Duration tag reads as 0, which
        // ends the field at tickCount 100.
        this.duration = nbt.getInt("Duration");
        this.hitGround = nbt.getBoolean("hitGround");
        super.readAdditionalSaveData(nbt);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        nbt.putInt("Duration", this.duration);
        nbt.putBoolean("hitGround", this.hitGround);
        super.addAdditionalSaveData(nbt);
    }
}

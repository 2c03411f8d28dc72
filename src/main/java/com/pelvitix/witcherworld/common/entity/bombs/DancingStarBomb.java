/*
 * Fire bomb projectile that, on a server-side block hit, destroys monster nests and burns and
 * knocks back living entities within 3 blocks on each axis of the bomb. Each destroyed nest fires
 * the nest contract event for a player owner. Each hit entity is recorded as attacked by the
 * owner, takes magic damage scaled from the owner's attack damage, and burns for 15 seconds. It is
 * then pushed away like an explosion victim, and players also receive an explode packet carrying
 * that push. The explosion sound, super.onHitBlock and discard run on both sides. While in flight,
 * the server discards the bomb once its owner is gone.
 */
package com.pelvitix.witcherworld.common.entity.bombs;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfHeavyArtillery;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfInCombatsFires;
import com.pelvitix.witcherworld.common.skills.witcher.general.InCombatsFires;
import com.pelvitix.witcherworld.core.events.CommonHandler;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ParticleRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class DancingStarBomb extends AbstractBomb {
    public DancingStarBomb(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public DancingStarBomb(Level level, LivingEntity thrower) {
        super(EntityRegistry.DANCING_STAR.get(), thrower, level);
    }

    @Override
    public void tick() {
        if (!level().isClientSide) {
            // Discards without returning, so super.tick still runs for this tick.
            if (getOwner() == null) {
                this.discard();
            }
        }
        super.tick();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        BlockPos pos = result.getBlockPos();
        if (!level().isClientSide) {
            if (getOwner() == null) {
                this.discard();
                return;
            }
            ((ServerLevel) level()).sendParticles(ParticleRegistry.FIRE_EXPLOOSION_PARTICLE.get(), pos.getX(), pos.getY() + 0.5, pos.getZ(), 30, 1.2, 0.5, 1.2, 1.0f);
            ((ServerLevel) level()).sendParticles(ParticleTypes.LAVA, pos.getX(), pos.getY() + 0.5, pos.getZ(), 50, 1.2, 0.5, 1.2, 1.0f);
            // The box spans from -3 to +3 on each axis around the bomb's position, not the hit
            // block. Targets are collected before nests are broken.
            List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, new AABB(this.getX() - 3, this.getY() - 3, this.getZ() - 3, this.getX() + 3, this.getY() + 3, this.getZ() + 3));
            // Iterates every integer block position in the same box and checks each for a monster
            // nest.
            Stream<BlockPos> positions = BlockPos.betweenClosedStream(new AABB(this.getX() - 3, this.getY() - 3, this.getZ() - 3, this.getX() + 3, this.getY() + 3, this.getZ() + 3));
            Iterator<BlockPos> iterator = positions.iterator();
            while (iterator.hasNext()) {
                BlockPos nestPos = iterator.next();
                if (level().getBlockState(nestPos).is(BlockRegistry.MONSTER_NEST.get())) {
                    // The nest is broken without drops, and a player owner gets one contract event
                    // per nest.
                    level().destroyBlock(nestPos, false);
                    if(this.getOwner() instanceof Player player) {
                        CommonHandler.runContractEvent(player, null,null , ContractRegistry.NEST_CONTRACT);
                    }
                }
            }
            PlayerClassAttachment attachment = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
            for (LivingEntity entity : entities) {
                // The owner is skipped only when they have InCombatsFires or DwarfInCombatsFires.
                // Otherwise the owner is hit like any other entity in range.
                if (entity instanceof Player && attachment != null && (!attachment.getAbility(InCombatsFires.INSTANCE).isEmpty() || (!attachment.getAbility(DwarfInCombatsFires.INSTANCE).isEmpty())) && entity == this.getOwner()) {
                        continue;
                    }

                    if (getOwner() == null) {
                        this.discard();
                    }
                    entity.getPersistentData().putUUID("LastAttacker", getOwner().getUUID());
                    PlayerLevelingHandler.addEntityAttacker(entity, (Player) getOwner());
                    // Multiplier on the owner's attack damage: 2 normally, 3 with
                    // DwarfHeavyArtillery.
                    float dmg = 2;
                    if(attachment != null) {
                        if (!attachment.getAbility(DwarfHeavyArtillery.INSTANCE).isEmpty()) {
                            dmg = 3;
                        }
                    }
                    // For example, an owner with attack damage 4 deals 8 magic damage, or 12 with
                    // DwarfHeavyArtillery. The owner must be a LivingEntity with an attack damage
                    // attribute.
                    entity.hurt(entity.damageSources().magic(), (float) ((LivingEntity)getOwner()).getAttribute(Attributes.ATTACK_DAMAGE).getValue() * dmg);
                    entity.igniteForSeconds(15);
                    // Push the entity away from the impact like an explosion
                    Vec3 vec3 = new Vec3(this.getX(), this.getY(), this.getZ());
                    // Direction from the bomb to the target's eyes, normalized below into a unit
                    // vector.
                    double d0 = entity.getX() - this.getX();
                    double d1 = entity.getEyeY() - this.getY();
                    double d2 = entity.getZ() - this.getZ();
                    double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
                    // Skipping a zero distance avoids dividing by zero when the eyes sit exactly
                    // at the bomb's position.
                    if (d3 != 0.0D) {
                        d0 /= d3;
                        d1 /= d3;
                        d2 /= d3;
                        // The push scales with the share of the target that the bomb can see, from
                        // 0 to 1. A fully exposed target straight east of the bomb at eye height
                        // is pushed by (1, 0, 0).
                        double d4 = Explosion.getSeenPercent(vec3, entity);
                        double d10 = d4 * 1.0D;
                        double d11 = d4 * 1.0D;
                        entity.setDeltaMovement(entity.getDeltaMovement().add(d0 * d11, d1 * d11, d2 * d11));
                        if (entity instanceof Player player) {
                            // Spectators and flying creative players get no packet. The packet
                            // carries zero power and no block list, so it only delivers the
                            // knockback vector, explosion particles and sound to that client.
                            if (!player.isSpectator() && (!player.isCreative() || !player.getAbilities().flying)) {
                                if (player instanceof ServerPlayer) {
                                    ((ServerPlayer)player).connection.send(new ClientboundExplodePacket(vec3.x, vec3.y, vec3.z, 0f, new ArrayList<>(), new Vec3(d0 * d10, d1 * d10, d2 * d10), Explosion.BlockInteraction.KEEP, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION, SoundEvents.GENERIC_EXPLODE));
                                }
                            }
                        }
                    }
                }

        }
        // Runs outside the server-only block, so the sound, super.onHitBlock and discard happen
        // even when the owner check fails.
        level().playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2f, 1f);
        super.onHitBlock(result);
        this.discard();
    }
}

/*
 * Poison bomb projectile that, on a block hit, shows explosion particles on the server and poisons
 * living entities within 3 blocks on each axis of the bomb, provided it still has an owner. Each
 * victim gets 10 seconds of poison, stronger when the owner's attachment has DwarfHeavyArtillery,
 * and is recorded as attacked by the owner. The owner is spared only with InCombatsFires or
 * DwarfInCombatsFires. The sound, super.onHitBlock and discard always follow.
 */
package com.pelvitix.witcherworld.common.entity.bombs;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfHeavyArtillery;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfInCombatsFires;
import com.pelvitix.witcherworld.common.skills.witcher.general.InCombatsFires;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class DevilsPuffballBomb extends AbstractBomb {
    public DevilsPuffballBomb(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public DevilsPuffballBomb(Level level, LivingEntity thrower) {
        super(EntityRegistry.DEVILS_PUFFBALL.get(), thrower, level);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        BlockPos pos = result.getBlockPos();
        if (!level().isClientSide) {
            ((ServerLevel) level()).sendParticles(ParticleTypes.EXPLOSION, pos.getX(), pos.getY() + 0.5, pos.getZ(), 30, 1.2, 0.5, 1.2, 1.0f);
        }
        // This owner check is outside the isClientSide block, so the poison loop is not limited to
        // the server by this method.
        if (this.getOwner() != null) {
            PlayerClassAttachment attachment = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
            List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, new AABB(this.getX() - 3, this.getY() - 3, this.getZ() - 3, this.getX() + 3, this.getY() + 3, this.getZ() + 3));
            for (LivingEntity entity : entities) {
                // Same owner exemption as the fire bomb; every other entity in range, including
                // other players, is affected.
                if (entity instanceof Player && attachment != null && (!attachment.getAbility(InCombatsFires.INSTANCE).isEmpty() || (!attachment.getAbility(DwarfInCombatsFires.INSTANCE).isEmpty())) && entity == this.getOwner()) {
                        continue;
                    }

                    // The amplifier starts at 0, so 1 is level II and 2 with DwarfHeavyArtillery
                    // is level III.
                    int intensity = 1;
                    if(attachment != null) {
                        if (!attachment.getAbility(DwarfHeavyArtillery.INSTANCE).isEmpty()) {
                            intensity = 2;
                        }
                    }
                    // 200 ticks is 10 seconds; the effect is not ambient and shows both particles
                    // and an icon.
                    entity.addEffect(new MobEffectInstance(EffectRegistry.POISON, 200,intensity, false, true, true));
                    // The attacker is recorded after the effect is applied, so later damage from
                    // the poison can be credited to the owner.
                    entity.getPersistentData().putUUID("LastAttacker", getOwner().getUUID());
                    PlayerLevelingHandler.addEntityAttacker(entity, (Player) getOwner());
                }
        }
        level().playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2f, 1f);
        super.onHitBlock(result);
        this.discard();
    }
}

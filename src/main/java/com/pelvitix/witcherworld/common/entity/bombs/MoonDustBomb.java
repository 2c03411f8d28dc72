/*
 * On the server, the bomb is discarded once its owner is gone. When it hits a block, it sends
 * explosion particles at the hit block and gives every AbstractIncorporealMonster in a 6-block
 * cube centred on the bomb CORPOREAL_SECONDS through setCorporealSeconds. It then plays an
 * explosion sound and removes itself.
 */
package com.pelvitix.witcherworld.common.entity.bombs;

import com.pelvitix.witcherworld.common.entity.AbstractIncorporealMonster;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * On block impact it makes every incorporeal monster within 3 blocks of the bomb on each axis
 * corporeal for CORPOREAL_SECONDS.
 */
public class MoonDustBomb extends AbstractBomb {
    private static final int CORPOREAL_SECONDS = 10;

    public MoonDustBomb(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public MoonDustBomb(Level level, LivingEntity thrower) {
        super(EntityRegistry.MOON_DUST_BOMB.get(), thrower, level);
    }

    @Override
    public void tick() {
        if (!level().isClientSide) {
            if (getOwner() == null) {
                // There is no return here, so super.tick still runs on the tick the bomb is
                // discarded.
                this.discard();
            }
        }
        super.tick();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        BlockPos pos = result.getBlockPos();
        if (!level().isClientSide) {
            ((ServerLevel) level()).sendParticles(ParticleTypes.EXPLOSION, pos.getX(), pos.getY() + 0.5, pos.getZ(), 30, 1.2, 0.5, 1.2, 1.0f);
            // The cube is centred on the bomb's own position, not on the block that was hit, and
            // spans 3 blocks in each direction along each axis.
            List<AbstractIncorporealMonster> monsters = level().getEntitiesOfClass(AbstractIncorporealMonster.class, new AABB(this.getX() - 3, this.getY() - 3, this.getZ() - 3, this.getX() + 3, this.getY() + 3, this.getZ() + 3));
            for (AbstractIncorporealMonster monster : monsters) {
                monster.setCorporealSeconds(CORPOREAL_SECONDS);
            }
        }
        // Runs on both sides; on the server, a null player means the sound is sent to every nearby
        // player.
        level().playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2f, 1f);
        super.onHitBlock(result);
        // Discarding after super.onHitBlock means the bomb acts on only one block.
        this.discard();
    }
}

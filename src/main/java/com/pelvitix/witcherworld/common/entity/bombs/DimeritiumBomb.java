/*
 * Dimeritium bomb that, on a block hit, removes every MagicShieldEntity and kills every NoonWraith
 * clone within 3 blocks on each axis of the bomb, with explosion particles on the server and an
 * explosion sound. Unlike the damaging bombs, it hurts no other entity and needs no owner on
 * impact. In flight, the server discards it once its owner is gone.
 */
package com.pelvitix.witcherworld.common.entity.bombs;

import com.pelvitix.witcherworld.common.entity.IDimeritium;
import com.pelvitix.witcherworld.common.entity.MagicShieldEntity;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntity;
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

public class DimeritiumBomb extends AbstractBomb implements IDimeritium {
    public DimeritiumBomb(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public DimeritiumBomb(Level level, LivingEntity thrower) {
        super(EntityRegistry.DIMERITIUM_BOMB.get(), thrower, level);
    }

    @Override
    public void tick() {
        if (!level().isClientSide) {
            if (getOwner() == null) {
                // Discards without returning, so super.tick still runs this tick.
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
        }

        // Shield removal is outside the isClientSide check and runs on whichever side handles the
        // hit.
        List<MagicShieldEntity> shields = level().getEntitiesOfClass(MagicShieldEntity.class, new AABB(this.getX() - 3, this.getY() - 3, this.getZ() - 3, this.getX() + 3, this.getY() + 3, this.getZ() + 3));
        for (MagicShieldEntity shield :
                shields) {
            shield.discard();
        }

        List<NoonWraithEntity> noonWraithEntities = level().getEntitiesOfClass(NoonWraithEntity.class, new AABB(this.getX() - 3, this.getY() - 3, this.getZ() - 3, this.getX() + 3, this.getY() + 3, this.getZ() + 3));
        for (NoonWraithEntity wraith :
                noonWraithEntities) {
            // Only wraiths reporting themselves as clones are killed; the original wraith in range
            // is left untouched.
            if (wraith.isAClone())
                wraith.kill();
        }

        level().playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2f, 1f);
        // The bomb is consumed on impact whatever it found in range.
        super.onHitBlock(result);
        this.discard();
    }

    @Override
    public int breakBarrierProb() {
        return 0;
    }
}

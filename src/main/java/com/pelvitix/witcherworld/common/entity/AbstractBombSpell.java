package com.pelvitix.witcherworld.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base of the thrown spell bombs (fire ball, dimensional bomb). inGround turns true after the
 * first block impact, so a subclass can tell the landing hit from the hits after it.
 */
public abstract class AbstractBombSpell extends ThrowableProjectile {
    /**
     * Stays false until super.onHitBlock has returned, so a subclass that reads it before calling
     * super sees false on the landing hit and true on every later block hit.
     */
    protected boolean inGround;

    protected AbstractBombSpell(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractBombSpell(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        this.inGround = true;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("inGround", this.inGround);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without the key reads as false, so such a bomb loads as not yet landed.
        this.inGround = tag.getBoolean("inGround");
    }
}

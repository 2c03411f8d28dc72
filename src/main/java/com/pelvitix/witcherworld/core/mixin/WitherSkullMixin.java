/*
 * Rescales the damage a wither skull deals on hitting an entity by replacing the 8.0F constant in
 * onHitEntity with a value that grows with the owner's stored entityLevel.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin({WitherSkull.class})
public abstract class WitherSkullMixin extends AbstractHurtingProjectile {
    public WitherSkullMixin(EntityType<? extends WitherSkull> entityType, Level level) {
        super(entityType, level);
    }

    // On the server, a skull with no owner keeps 8. Otherwise damage is floor(8 * level^0.22):
    // level 10 gives floor(13.28) = 13, level 32 gives floor(17.15) = 17, and an absent
    // entityLevel reads as 0 and gives 0.
    @ModifyConstant(method = "onHitEntity", constant = @Constant(floatValue = 8F), require = 0)
    private float onEntityHitMixin(float value) {
        if (this.level() instanceof ServerLevel) {
            Entity entity = this.getOwner();
            if (entity == null) {
                return 8;
            } else {
                int level = entity.getPersistentData().getInt("entityLevel");
                return (float) Math.floor((8 * Math.pow(level, 0.22)));
            }
        } else {
            int level = getOwner().getPersistentData().getInt("entityLevel");
            return (float) Math.floor((8 * Math.pow(level, 0.22)));
        }
    }
}

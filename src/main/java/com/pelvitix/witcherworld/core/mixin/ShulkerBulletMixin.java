/*
 * Rescales the damage a shulker bullet deals on hitting an entity by replacing the 4.0F constant
 * in onHitEntity with a value that grows with the owner's stored entityLevel.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin({ShulkerBullet.class})
public abstract class ShulkerBulletMixin extends Projectile {

    protected ShulkerBulletMixin(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }
    // With require = 0, a missing 4F constant does not stop loading. Damage is floor(4 *
    // level^0.22): level 10 gives floor(6.64) = 6, level 1 keeps 4, and an absent entityLevel
    // reads as 0 and gives 0. On the server, a bullet with no owner keeps the base 4.
    @ModifyConstant(method = "onHitEntity", constant = @Constant(floatValue = 4F), require = 0)
    private float onEntityHitMixin(float value) {
        if (this.level() instanceof ServerLevel) {
            Entity entity = this.getOwner();
            if (entity == null) {
                return 4;
            } else {
                int level = entity.getPersistentData().getInt("entityLevel");
                return (float) Math.floor((4 * Math.pow(level, 0.22)));
            }
        } else {
            int level = getOwner().getPersistentData().getInt("entityLevel");
            return (float) Math.floor((4 * Math.pow(level, 0.22)));
        }
    }
}

/*
 * Rescales the damage a small fireball deals on hitting an entity by replacing the 5.0F constant
 * in onHitEntity with a value that grows with the owner's stored entityLevel.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin({SmallFireball.class})
public class SmallFireballMixin extends Fireball {
    public SmallFireballMixin(EntityType<? extends SmallFireball> entityType, Level level) {
        super(entityType, level);
    }

    // On the server, a fireball with no owner keeps 5. Otherwise damage is floor(5 * level^0.22),
    // so level 10 gives floor(8.30) = 8 and level 32 gives floor(10.72) = 10. With require = 0,
    // loading does not fail if the constant is absent.
    @ModifyConstant(method = "onHitEntity", constant = @Constant(floatValue = 5F), require = 0)
    private float onEntityHitMixin(float value) {
        if (this.level() instanceof ServerLevel) {
            Entity entity = this.getOwner();
            if (entity == null) {
                return 5;
            } else {
                int level = entity.getPersistentData().getInt("entityLevel");
                return (float) Math.floor((5 * Math.pow(level, 0.22)));
            }
        } else {
            int level = getOwner().getPersistentData().getInt("entityLevel");
            return (float) Math.floor((5 * Math.pow(level, 0.22)));
        }
    }
}

/*
 * Changes the damage large fireballs deal on hitting an entity, replacing the constant 6 in
 * onHitEntity with a value scaled by the owner's level. Because of require = 0, the game still
 * loads if the constant is not found.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LargeFireball.class)
public abstract class LargeFireballMixin extends Fireball {

    public LargeFireballMixin(EntityType<? extends SmallFireball> entityType, Level level) {
        super(entityType, level);
    }


    @ModifyConstant(method = "onHitEntity", constant = @Constant(floatValue=6f), require = 0)
    private float onEntityHitMixin(float original){
        if (this.level() instanceof ServerLevel){
            // A fireball with no owner keeps the vanilla 6 on the server.
            if (getOwner() == null){
                return 6f;
            }

            // Damage is floor(6 * level^0.22), with the level read from the owner's persistent
            // data key entityLevel, which reads 0 when absent. Level 1 gives 6, level 10 gives
            // floor(9.96) = 9, and level 0 gives 0.
            return (float) (Math.floor(6 * Math.pow(this.getOwner().getPersistentData().getInt("entityLevel"), 0.22)));
        }
        return (float) (Math.floor(6 * Math.pow(this.getOwner().getPersistentData().getInt("entityLevel"), 0.22)));
    }
}

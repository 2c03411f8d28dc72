/*
 * A control effect that, on every tick, makes any affected Mob stop attacking and moving while
 * players are left alone. Each tick clears aggression and the target, zeroes horizontal velocity
 * and stops pathfinding.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AxiiEffect extends MobEffect {
    public AxiiEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        super.applyEffectTick(livingEntity, amplifier);

        // Players are deliberately excluded; only non-player Mob instances are changed.
        if(livingEntity instanceof Player){

        }else{
            if(livingEntity instanceof Mob mob){
                mob.setAggressive(false);
                mob.setTarget(null);
                // Only x and z are zeroed, so vertical motion stays and a mob in mid-air still
                // falls.
                livingEntity.setDeltaMovement(Vec3.ZERO.x,livingEntity.getDeltaMovement().y, Vec3.ZERO.z);
                mob.getNavigation().stop();
            }
        }
        return true;
    }
}

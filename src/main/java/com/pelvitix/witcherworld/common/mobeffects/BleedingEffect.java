/*
 * A damage-over-time effect that hurts the entity with the mod's bleed damage source. The damage
 * is based on the entity's current health and grows with the amplifier.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect{
    public BleedingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Damage lands every 25, 12, 6, 3 or 1 ticks for amplifiers 0 to 4, and every tick beyond
        // that.
        int flag = 25 >> amplifier;
        if(flag > 0){
                return duration % flag == 0;
        }else{
            return true;
        }
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // The percentage given to percentValue is 1 << amplifier, that is 1, 2 and 4 for
        // amplifiers 0 to 2. It is taken of current rather than maximum health.
        livingEntity.hurt(DamageTypeRegistry.causeBleedDamage(livingEntity.registryAccess()), (float) BjornLibUtil.percentValue((1 << amplifier),livingEntity.getHealth()));
        return true;
    }
}

/*
 * An attribute-boosting effect whose amount comes from the amplifier (10, 16 or 23) instead of
 * from each registered template's own amount. The attribute handling mirrors CatEffect, and no
 * events or packets are involved.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class FullMoonEffect extends MobEffect{
    public FullMoonEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Ticks run every 25, 12, 6, 3 or 1 ticks for amplifiers 0 to 4, and every tick once the
        // shift yields 0.
        int flag = 25 >> amplifier;
        if(flag > 0){
                return duration % flag == 0;
        }else{
            return true;
        }
    }

    @Override
    public void addAttributeModifiers(AttributeMap attributeMap, int amplifier) {
        // Each modifier is removed by id and then re-added, so changing the amplifier replaces the
        // old amount instead of adding a duplicate id that AttributeInstance would reject.
        for (Map.Entry<Holder<Attribute>, MobEffect.AttributeTemplate> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeinstance = attributeMap.getInstance(entry.getKey());
            if (attributeinstance != null) {
                attributeinstance.removeModifier(entry.getValue().id());
                attributeinstance.addPermanentModifier(new AttributeModifier(entry.getValue().id(),getAttributeModifierValue(amplifier), entry.getValue().operation()));
            }
        }
    }

    /**
     * Amplifier 0 gives 10, 1 gives 16, and 2 or more gives 23. The template's own operation still
     * applies.
     */
    public double getAttributeModifierValue(int index) {
        double value;
        value = switch (index){
            case 0 -> 10D;
            case 1 -> 16D;
            case 2 -> 23D;
            default -> 23D;
        };

        return value;
    }
}

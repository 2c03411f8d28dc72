/*
 * Raises the upper bound of the vanilla armor and max-health attributes once mod loading
 * completes. onLoadComplete hands each attribute to applyChanges, which writes the new maximum
 * through a mixin accessor interface cast onto RangedAttribute. It logs and writes only when the
 * current maximum differs.
 */
package com.pelvitix.witcherworld.core;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.core.mixin.RangedAttributeMixin;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD)
public class ApplyAttributeChanges {
    public static void applyChanges(RangedAttribute attribute, int max) {
        // This cast works only because the mixin makes RangedAttribute implement this interface at
        // runtime.
        RangedAttributeMixin mixin = (RangedAttributeMixin) attribute;
        if(attribute.getMaxValue() != max) {
            WitcherWorld.LOGGER.debug("Modifying maximum value for {} from {} to {}.", attribute.getDescriptionId(), attribute.getMaxValue(), max);
            mixin.setMaxValueMixin(max);
        }
    }

    @SubscribeEvent
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        applyChanges((RangedAttribute) Attributes.ARMOR.value(), 99999999);
        applyChanges((RangedAttribute) Attributes.MAX_HEALTH.value(), 99999999);
    }
}

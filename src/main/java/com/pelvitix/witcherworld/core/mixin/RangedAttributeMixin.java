/*
 * Exposes setters for RangedAttribute's final minValue and maxValue fields. @Mutable lifts the
 * final restriction, so a RangedAttribute cast to this interface can have its bounds changed.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RangedAttribute.class)
public interface RangedAttributeMixin {

    @Accessor("minValue")
    @Mutable
    void setMinValueMixin(double minValue);

    @Accessor("maxValue")
    @Mutable
    void setMaxValueMixin(double maxValue);
}

/*
 * Overwrites the return value of canAlwaysEat with true for every FoodProperties, whatever the
 * food itself defined.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.world.food.FoodProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FoodProperties.class)
public class FoodPropertiesMixin {

    //Misnomer
    //This allows eating even when food bar is full
    @Inject(method = "canAlwaysEat", at = @At("RETURN"), cancellable = true)
    public void canAlwaysEat(CallbackInfoReturnable<Boolean> cir)
    {
        // Set at RETURN, after vanilla has computed its own value.
        cir.setReturnValue(true);
    }
}

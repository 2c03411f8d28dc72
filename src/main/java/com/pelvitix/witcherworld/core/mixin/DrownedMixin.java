/*
 * Widens which targets drowned accept by overwriting the result of their okTarget check when it
 * returns.
 */
package com.pelvitix.witcherworld.core.mixin;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({Drowned.class})
public class DrownedMixin extends Zombie {
    // Present only to satisfy Java, since Zombie has no no-argument constructor for this class to
    // inherit.
    public DrownedMixin(EntityType<? extends Zombie> entityType, Level level)
    {
        super(entityType, level);
    }

    //Drowned now attack every target
    @Inject(method = "okTarget", at = @At("RETURN"), cancellable = true)
    private void injected(@Nullable LivingEntity pTarget, CallbackInfoReturnable<Boolean> cir) {

        // Vanilla's computed answer is discarded; only null is still rejected.
        if(pTarget != null)
        {
            cir.setReturnValue(true);
        }
        else
        {
            cir.setReturnValue(false);
        }
    }
}

/*
 * Wears down grindstone sharpening each time a sword strikes an enemy. The change is applied at
 * the head of hurtEnemy, before the sword's own logic runs.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.common.datacomponents.GrindStoneSharpening;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({SwordItem.class})
public abstract class SwordItemMixin {


    @Inject(at = @At(value = "HEAD"), method = "hurtEnemy", cancellable = true)
    private void hurtMixin(ItemStack stack, LivingEntity pTarget, LivingEntity pAttacker, CallbackInfoReturnable<Boolean> info) {
        if (stack.has(DataComponentRegistry.GRIND_STONE_SHARPENING.get())) {
            // Stored components are immutable, so the data is copied into a Mutable, changed, and
            // then written back with stack.set; without that write the decrement would be lost.
            GrindStoneSharpening.Mutable grindSharpen = new GrindStoneSharpening.Mutable(stack.get(DataComponentRegistry.GRIND_STONE_SHARPENING.get()));
            // Stacks whose count is already zero or below are left unchanged.
            if (grindSharpen.getUses() > 0) {
                grindSharpen.use();
                // Once use() brings the count to zero or below, the effect is removed and the
                // boost is zeroed, so the saved component keeps no leftover bonus.
                if (grindSharpen.getUses() <= 0) {
                    grindSharpen.removeEffect(stack);
                    grindSharpen.setBoost(0);
                }
                stack.set(DataComponentRegistry.GRIND_STONE_SHARPENING.get(), grindSharpen.toImmutable());
            }

        }
    }
}

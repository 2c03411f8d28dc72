/*
 * Hooks ItemStack so that swords can be sharpened on a grindstone and wear differently. Using a
 * sword on a grindstone block gives it a sharpening component with a boost of 15 and 30 uses, but
 * only when no boost is left. Sword damage bypasses vanilla hurtAndBreak: durability is reduced
 * here and clamped so this path never stores the maximum damage. The main-hand item's attribute
 * modifiers are then re-read so the durability penalty from the getAttributeModifiers overwrite
 * takes effect.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.common.datacomponents.GrindStoneSharpening;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemStack.class)
public abstract class ItemStackMixin {

    @Shadow public abstract Item getItem();

    @Shadow public abstract boolean isDamageableItem();

    @Shadow public abstract int getDamageValue();

    @Shadow public abstract int getMaxDamage();

    @Shadow public abstract void shrink(int amount);

    @Shadow public abstract void setDamageValue(int damage);

    /**
     * Runs before vanilla useOn and never cancels it, so the normal use still follows.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void useOnMixin(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir){
        if (context.getLevel().getBlockState(context.getClickedPos()).is(Blocks.GRINDSTONE)){
            ItemStack itemStack = context.getItemInHand();
            if(itemStack.getItem() instanceof SwordItem) {
               // Creates an empty component first, so the get below always finds a value.
               if(!itemStack.has(DataComponentRegistry.GRIND_STONE_SHARPENING.get())){
                   itemStack.set(DataComponentRegistry.GRIND_STONE_SHARPENING.get(),new GrindStoneSharpening(0, 0));
               }

               GrindStoneSharpening.Mutable grindStoneSharpening = new GrindStoneSharpening.Mutable(itemStack.get(DataComponentRegistry.GRIND_STONE_SHARPENING.get()));

               // A sword is only re-sharpened after its boost has run out. While boost remains,
               // clicking the grindstone changes nothing.
               if(grindStoneSharpening.getBoost() <= 0){
                   grindStoneSharpening.setBoost(15);
                   grindStoneSharpening.setUses(30);
                   grindStoneSharpening.applyEffectToItem(itemStack);

                   // The edits were made on the Mutable wrapper, so they are written back to the
                   // stack as an immutable component.
                   itemStack.set(DataComponentRegistry.GRIND_STONE_SHARPENING.get(), grindStoneSharpening.toImmutable());
               }
            }
        }
    }

    @Inject(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void hurtAndBreak(int amount, ServerLevel level, @Nullable LivingEntity attacker, Consumer<Item> onBroken, CallbackInfo info) {

        // Non-damageable items and anything other than a sword return without cancelling, so
        // vanilla handles them.
        if (!this.isDamageableItem() || !(((ItemStack)(Object) this).getItem() instanceof SwordItem)) {
            return;
        }

        // The item can first change the amount through damageItem, and enchantments can then
        // change it through processDurabilityChange. If that leaves nothing, vanilla is cancelled
        // and no damage is applied.
        amount = getItem().damageItem(((ItemStack)(Object) this), amount, attacker, onBroken);
        // Attackers with infinite materials skip all wear, but vanilla is still cancelled below.
        if (attacker == null || !attacker.hasInfiniteMaterials()) {
            if (amount > 0) {
                amount = EnchantmentHelper.processDurabilityChange(level, ((ItemStack)(Object) this), amount);
                if (amount <= 0) {
                    info.cancel();
                    return;
                }
            }

            if (attacker instanceof ServerPlayer serverPlayer) {
                if (amount != 0) {
                    CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(serverPlayer, ((ItemStack)(Object) this), getDamageValue() + amount);
                }
            }

            // Clamping trace with max 100: damage 97 and amount 1 gives 98, which is stored.
            // Damage 98 and amount 3 gives 101, then 99, which fails the below-max-minus-one test,
            // so nothing is stored.
            int i = getDamageValue() + amount;

            if (i >= getMaxDamage()) {
                i = getDamageValue() + 1;
            }

            if (i >= getMaxDamage()) {
                i = getDamageValue();
            }

            if (i < getMaxDamage() - 1) {
                setDamageValue(i);
                reapplyAttributes(attacker);
            }

            // Reached only when the stored damage is already at or above the maximum. One item is
            // then removed and onBroken receives the item.
            if (i >= getMaxDamage()) {
                Item item = getItem();
                shrink(1);

                onBroken.accept(item);
            }
        }

        // Cancelling here stops vanilla from damaging the sword a second time.
        info.cancel();
    }

    /**
     * Only the main-hand stack is refreshed, because the sword penalty applies to that slot. A
     * null entity leaves everything unchanged.
     */
    private void reapplyAttributes(@Nullable LivingEntity entity) {
        if (entity != null) {
            entity.getItemBySlot(EquipmentSlot.MAINHAND).getAttributeModifiers(); // This simple call makes the modified getAttributeModifiers() to be used, therefore reapplying our above changes
        }
    }
}

/*
 * Blocks equipping armor by right-click when the player's level is below the item's required
 * level. WitcherArmor items use their getReqLvl value, while other armor uses the stack's
 * required-level component, and setting a return value ends the vanilla use before it equips
 * anything.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorItem.class)
public class ArmorItemMixin {
	@Inject(at = @At("HEAD"), method = "use", cancellable = true)
	public void useMixin(Level pLevel, Player pPlayer, InteractionHand pHand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
		ItemStack itemstack = pPlayer.getItemInHand(pHand);
		LevelingAttachment lvl = pPlayer.getData(AttachmentsRegistry.PLAYER_LEVEL);
		// The else below pairs with the WitcherArmor check, so the component is read only for
		// armor that is not WitcherArmor.
		if (lvl != null)
			if (itemstack.getItem() instanceof WitcherArmor) {
				int armorLevel = ((WitcherArmor) itemstack.getItem()).getReqLvl();
				// A required level of 0 or less means no restriction; for example, required level
				// 10 fails at player level 9 and passes at 10.
				if (armorLevel > 0) {
					if(armorLevel > lvl.getLevel()) {
						cir.setReturnValue(InteractionResultHolder.fail(itemstack));
					}
				}
			}
			else if(itemstack.has(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get())) {
				if(itemstack.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get()) > lvl.getLevel())
					cir.setReturnValue(InteractionResultHolder.fail(itemstack));
			}
	}
}

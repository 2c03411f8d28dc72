/*
 * Lets cauldrons fill from the mod's dripstone stalactites by running extra checks before the
 * vanilla cauldron tick. It searches for a tip above the cauldron twice, once with the default
 * StoneDripstone search and once for the deepslate variant block, and for each tip found feeds its
 * fluid through the cauldron's own acceptance and fill methods.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.common.blocks.StoneDripstone;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({AbstractCauldronBlock.class})
public abstract class AbstractCauldronBlockMixin {

	// Shadowed so each cauldron's own rules decide which fluids it accepts and how filling
	// happens.
	@Shadow
	abstract void receiveStalactiteDrip(BlockState pState, Level pLevel, BlockPos pPos, Fluid fluid);

	@Shadow
	abstract boolean canReceiveStalactiteDrip(Fluid fluid);

	// Never cancels, so vanilla's own tick body still runs afterwards.
	@Inject(at = @At("HEAD"), method = "tick", cancellable = true)
	public void tick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom, CallbackInfo cir) {
		BlockPos blockpos = StoneDripstone.findStalactiteTipAboveCauldron(pLevel, pPos);
		if (blockpos != null) {
			Fluid fluid = StoneDripstone.getCauldronFillFluidType(pLevel, blockpos);
			if (fluid != Fluids.EMPTY && this.canReceiveStalactiteDrip(fluid)) {
				this.receiveStalactiteDrip(pState, pLevel, pPos, fluid);
			}
		}
		// Independent of the first check, so if both searches find a tip the cauldron can receive
		// two drips in one tick.
		BlockPos blockpos2 = StoneDripstone.findStalactiteTipAboveCauldron(pLevel, pPos, BlockRegistry.DEEPSLATE_DRIPSTONE.get());
		if (blockpos2 != null) {
			Fluid fluid = StoneDripstone.getCauldronFillFluidType(pLevel, blockpos2);
			if (fluid != Fluids.EMPTY && this.canReceiveStalactiteDrip(fluid)) {
				this.receiveStalactiteDrip(pState, pLevel, pPos, fluid);
			}
		}
	}

}

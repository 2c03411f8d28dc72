/*
 * Scales evoker fang damage with the owner's level, replacing the fixed 6 in dealDamageTo with
 * floor(6 × level^0.22), where the level is read from the owner's persistent data key
 * "entityLevel".
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(EvokerFangs.class)
public abstract class EvokerFangsMixin extends Entity implements TraceableEntity {
	public EvokerFangsMixin(EntityType<? extends EvokerFangs> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * require = 0 lets loading continue without error if the constant is not found.
	 */
	@ModifyConstant(method="dealDamageTo", constant = @Constant(floatValue = 6.0f), require = 0)
	private float dealDamageToMixin(float original) {
		if(level() instanceof ServerLevel) {
			// On the server, fangs without an owner keep the vanilla 6.
			if (getOwner() == null) {
				return 6.0f;
			}
			// For example, level 1 gives 6, level 5 gives floor(8.55) = 8, and level 10 gives
			// floor(9.96) = 9.
			return (float) Math.floor(6.0 * Math.pow(getOwner().getPersistentData().getInt("entityLevel"), 0.22));
		}
		else {
			return (float) Math.floor(6.0 * Math.pow(getOwner().getPersistentData().getInt("entityLevel"), 0.22));
		}
	}
}

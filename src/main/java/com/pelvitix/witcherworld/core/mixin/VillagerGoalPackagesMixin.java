/*
 * Targets the villager goal packages class but adds, changes or exposes nothing in it.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;

import org.spongepowered.asm.mixin.Mixin;

@Mixin({VillagerGoalPackages.class})
public abstract class VillagerGoalPackagesMixin {
}

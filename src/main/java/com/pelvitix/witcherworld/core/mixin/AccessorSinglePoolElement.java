/*
 * Exposes the private template field of structure pool single elements through a generated getter.
 */
package com.pelvitix.witcherworld.core.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SinglePoolElement.class)
public interface AccessorSinglePoolElement {

	/**
	 * Holds either the template's resource id or the template object itself.
	 */
	@SuppressWarnings("UnusedReturnValue")
	@Accessor("template")
	Either<ResourceLocation, StructureTemplate> getTemplate();

}

package com.pelvitix.witcherworld.core.mixin;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes StructureTemplate's block palettes and entity list, which have no public getters.
 */
@Mixin(StructureTemplate.class)
public interface AccessorStructureTemplate {

	/**
	 * The accessor names must match StructureTemplate's private field names.
	 */
	@Accessor("palettes")
	List<StructureTemplate.Palette> getPalettes();

	@Accessor("entityInfoList")
	List<StructureTemplate.StructureEntityInfo> getEntities();

}

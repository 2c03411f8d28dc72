/*
 * Creates the witcherworld deferred register for armor materials; this class registers no material
 * in it.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorMaterial;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArmorMaterialRegistry
{
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, "witcherworld");
}

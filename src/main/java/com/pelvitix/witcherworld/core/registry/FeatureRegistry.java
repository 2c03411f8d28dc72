/*
 * Declares the mod's world-generation feature types in a deferred register under the witcherworld
 * namespace, so each feature object is built when the registry event runs, not when this class
 * loads. Each holder ties a feature id to the configuration codec that feature reads. For example,
 * a configured feature naming witcherworld:red_sculk is decoded with
 * RedSculkPatchConfiguration.CODEC.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.worldgen.features.DeerPostFeature;
import com.pelvitix.witcherworld.common.worldgen.features.RedSculkPatchConfiguration;
import com.pelvitix.witcherworld.common.worldgen.features.RedSculkPatchFeature;
import com.pelvitix.witcherworld.common.worldgen.features.cave.CaveDripstoneConfiguration;
import com.pelvitix.witcherworld.common.worldgen.features.cave.CaveDripstoneFeature;
import com.pelvitix.witcherworld.common.worldgen.features.cave.LargePillarConfiguration;
import com.pelvitix.witcherworld.common.worldgen.features.cave.LargePillarFeature;
import com.pelvitix.witcherworld.common.worldgen.features.cave.SerpentineRootFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FeatureRegistry
{
    /**
     * None of these entries exist until FEATURES is registered to the mod event bus; calling get
     * on a holder before that registration has run throws.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "witcherworld");

    /**
     * Deer post and serpentine root take NoneFeatureConfiguration, so their configured-feature
     * entries carry no settings of their own.
     */
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> DEER_POST = FEATURES.register(
            "deer_post",
            () -> new DeerPostFeature(NoneFeatureConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, Feature<RedSculkPatchConfiguration>> RED_SCULK = FEATURES.register(
            "red_sculk",
            () -> new RedSculkPatchFeature(RedSculkPatchConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, Feature<LargePillarConfiguration>> LARGE_PILLAR = FEATURES.register(
            "large_pillar",
            () -> new LargePillarFeature(LargePillarConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, Feature<CaveDripstoneConfiguration>> CAVE_DRIPSTONE = FEATURES.register(
            "cave_dripstone",
            () -> new CaveDripstoneFeature(CaveDripstoneConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> SERPENTINE_ROOT = FEATURES.register(
            "serpentine_root",
            () -> new SerpentineRootFeature(NoneFeatureConfiguration.CODEC));

}

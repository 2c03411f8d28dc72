/*
 * Adds the mod's armor master, weapon master and herbalist POI types to the vanilla
 * acquirable-job-site tag, so villagers can claim those points as workstations when taking a
 * profession.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.pelvitix.witcherworld.core.registry.POIRegistry;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.PoiTypeTagsProvider;
import net.minecraft.tags.PoiTypeTags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModPoiTags extends PoiTypeTagsProvider {


    public ModPoiTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                    @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "witcherworld", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // addOptional marks each entry as not required, so the tag still loads if one of these POI
        // types is not registered.
        this.tag(PoiTypeTags.ACQUIRABLE_JOB_SITE)
                .addOptional(POIRegistry.ARMOR_MASTER.getId())
                .addOptional(POIRegistry.WEAPON_MASTER.getId())
                .addOptional(POIRegistry.HERBALIST.getId());
    }
}

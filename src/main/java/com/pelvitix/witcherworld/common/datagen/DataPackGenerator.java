/*
 * Writes the mod's biomes, placed features and configured features as datapack JSON. BUILDER pairs
 * each registry with a bootstrap method, and the provider writes the entries from the given
 * namespaces.
 */
package com.pelvitix.witcherworld.common.datagen;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public class DataPackGenerator extends DatapackBuiltinEntriesProvider {
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.BIOME, WitcherBiomes::bootstrap)
            .add(Registries.PLACED_FEATURE, WitcherPlacedFeatures::bootstrap)
            .add(Registries.CONFIGURED_FEATURE, WitcherConfiguredFeatures::bootstrap);

    public DataPackGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        // Including "minecraft" means entries registered under vanilla keys are written too, not
        // just witcherworld ones.
        super(output, provider, BUILDER, Set.of("minecraft", "witcherworld"));
    }
}

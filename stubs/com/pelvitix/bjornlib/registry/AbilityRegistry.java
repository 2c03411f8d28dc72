// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.registry;

import com.pelvitix.bjornlib.ability.AbilityType;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryBuilder;

/** The ability registry (bjornlib:abilities), defaulted to AbilityType.EMPTY (bjornlib:empty), synced to clients. */
public final class AbilityRegistry {
    public static final ResourceKey<Registry<AbilityType>> ABILITY_REGISTRY_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("bjornlib", "abilities"));

    public static final Registry<AbilityType> ABILITY_REGISTRY = new RegistryBuilder<>(ABILITY_REGISTRY_KEY)
            .sync(true)
            .defaultKey(AbilityType.EMPTY.getId())
            .create();

    /** The library's own entry: EMPTY. Attached to the mod bus by BjornLib. */
    public static final DeferredRegister<AbilityType> ABILITIES = DeferredRegister.create(ABILITY_REGISTRY, "bjornlib");
    public static final DeferredHolder<AbilityType, AbilityType> EMPTY = ABILITIES.register("empty", () -> AbilityType.EMPTY);

    private AbilityRegistry() {
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.data.worldgen.BootstrapContext: only what WitcherWorld uses.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Given to a datapack registry's bootstrap: register its entries, look up other registries. */
public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);

    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey);
}

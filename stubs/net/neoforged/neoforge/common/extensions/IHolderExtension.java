// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.extensions.IHolderExtension: only what WitcherWorld uses.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.core.Holder;

public interface IHolderExtension<T> {
    /** The holder this one stands for; a plain holder is its own delegate. */
    @SuppressWarnings("unchecked")
    default Holder<T> getDelegate() {
        return (Holder<T>) this;
    }
}

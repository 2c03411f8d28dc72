// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.neo;

import com.pelvitix.bjornlib.ability.AbilityType;

import net.minecraft.core.Registry;

/** Second entry point under the same simple name: the ability registry. */
public final class BjornLibImpl {
    public static final BjornLibImpl INSTANCE = new BjornLibImpl();

    private BjornLibImpl() {
    }

    public Registry<AbilityType> getAbilityRegistry() {
        return com.pelvitix.bjornlib.BjornLibImpl.INSTANCE.getAbilityRegistry();
    }
}

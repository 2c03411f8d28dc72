// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.util.TriState: only what WitcherWorld uses.
package net.neoforged.neoforge.common.util;

public enum TriState {
    TRUE,
    DEFAULT,
    FALSE;

    public boolean isTrue() {
        return this == TRUE;
    }

    public boolean isDefault() {
        return this == DEFAULT;
    }
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforgespi.language.IModInfo: only what WitcherWorld uses.
package net.neoforged.neoforgespi.language;

/**
 * getVersion gives a String here; NeoForge gives an ArtifactVersion.
 */
public interface IModInfo {
    String getModId();

    /** The version string of the mod (its toString() is the version). */
    String getVersion();
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforgespi.language.IModFileInfo: only what WitcherWorld's host uses.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();
}

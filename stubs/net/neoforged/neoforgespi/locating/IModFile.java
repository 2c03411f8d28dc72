// Stand-in for NeoForge 21.1 net.neoforged.neoforgespi.locating.IModFile: only what WitcherWorld's host uses.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    /** The folder or jar the mod file was loaded from. */
    Path getFilePath();
}

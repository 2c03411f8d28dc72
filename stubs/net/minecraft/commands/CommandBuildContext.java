// Stand-in for Minecraft 1.21.1 net.minecraft.commands.CommandBuildContext: only what WitcherWorld uses.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

/** The registries that command arguments look things up in. */
public interface CommandBuildContext extends HolderLookup.Provider {
}

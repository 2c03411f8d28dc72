// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.extensions.IGuiGraphicsExtension: only what WitcherWorld uses.
package net.neoforged.neoforge.client.extensions;

public interface IGuiGraphicsExtension {
}

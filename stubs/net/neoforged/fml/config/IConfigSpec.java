// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.config.IConfigSpec: only what WitcherWorld uses.
package net.neoforged.fml.config;

public interface IConfigSpec {
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.extensions.ILivingEntityExtension: only what WitcherWorld uses.
package net.neoforged.neoforge.common.extensions;


/** NeoForge's additions to LivingEntity. */
public interface ILivingEntityExtension {
}

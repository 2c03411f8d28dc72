// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.event.IModBusEvent: only what WitcherWorld uses.
package net.neoforged.fml.event;

/** Marker of the events that are posted on a mod's own event bus. */
public interface IModBusEvent {
}

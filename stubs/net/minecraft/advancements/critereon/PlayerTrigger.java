// Stand-in for Minecraft 1.21.1 net.minecraft.advancements.critereon.PlayerTrigger: only what WitcherWorld uses.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;

/** Fired when something happens to a player (e.g. a raid is won); advancements are not tracked here, so it does nothing. */
public class PlayerTrigger {
    public void trigger(ServerPlayer player) {
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.gameevent.GameEvent: only what WitcherWorld uses.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public record GameEvent(int notificationRadius) {
    public static final Holder<GameEvent> DRINK = Holder.direct(new GameEvent(16));
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.handling.IPayloadContext: only what WitcherWorld uses.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

/** What a payload handler is given: the player it came from or goes to, and the main-thread work queue. */
public interface IPayloadContext {
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}

package com.pelvitix.witcherworld;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** What the network gives a payload handler: the sender, and work run on the receiving side at once. */
public final class PayloadContexts {
    private PayloadContexts() {
    }

    /**
     * enqueueWork runs the task on the calling thread before returning. player may be null for
     * handlers that never read the sender.
     */
    public static IPayloadContext from(Player player) {
        return new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        };
    }
}

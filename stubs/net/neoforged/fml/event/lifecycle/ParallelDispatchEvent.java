// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.event.lifecycle.ParallelDispatchEvent: only what WitcherWorld uses.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.neoforged.fml.ModContainer;

/** Keeps the work that listeners enqueue; the host runs it after the event with runEnqueuedWork(). */
public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    protected ParallelDispatchEvent(ModContainer container) {
        super(container);
    }

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(runnable);
        futures.add(future);
        return future;
    }

    /** Runs every enqueued task once, in order, completing its future. */
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            CompletableFuture<Void> future = futures.get(i);
            if (future.isDone()) {
                continue;
            }
            try {
                work.get(i).run();
                future.complete(null);
            } catch (RuntimeException e) {
                future.completeExceptionally(e);
                throw e;
            }
        }
    }
}

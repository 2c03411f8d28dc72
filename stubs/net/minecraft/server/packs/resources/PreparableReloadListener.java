// Stand-in for Minecraft 1.21.1 net.minecraft.server.packs.resources.PreparableReloadListener: only what WitcherWorld uses.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Reloads from the packs: prepares in the background, waits at the barrier for every listener, then applies.
 * A host runs one with reload(barrier, manager, profiler, profiler, Runnable::run, Runnable::run).join(),
 * the barrier passing its value on (CompletableFuture.completedFuture).
 */
public interface PreparableReloadListener {
    CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller preparationsProfiler,
            ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor);

    default String getName() {
        return getClass().getSimpleName();
    }

    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T value);
    }
}

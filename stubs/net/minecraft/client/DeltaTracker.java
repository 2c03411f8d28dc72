// Stand-in for Minecraft 1.21.1 net.minecraft.client.DeltaTracker: only what WitcherWorld uses.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();
}

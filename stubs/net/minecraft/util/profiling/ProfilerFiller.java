// Stand-in for Minecraft 1.21.1 net.minecraft.util.profiling.ProfilerFiller: only what WitcherWorld uses.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.FogRenderer: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public class FogRenderer {
    public static void setupColor(Camera camera, float partialTicks, ClientLevel level, int renderDistanceChunks, float darkenWorldAmount) {
    }
}

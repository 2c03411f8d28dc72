// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.RenderBuffers: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }
}

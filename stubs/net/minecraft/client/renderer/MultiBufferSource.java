// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.MultiBufferSource: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Hands out a consumer that draws nothing. */
    class BufferSource implements MultiBufferSource {
        private static final VertexConsumer NOTHING = new VertexConsumer() { };

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return NOTHING;
        }
    }
}

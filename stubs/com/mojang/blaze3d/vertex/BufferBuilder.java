// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferBuilder: only what WitcherWorld uses.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    public MeshData build() {
        return null;
    }

    public MeshData buildOrThrow() {
        return new MeshData();
    }
}

// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferBuilder: only what WitcherWorld uses.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Counts the vertices added; nothing is drawn here. */
public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private int vertices;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices++;
        return this;
    }

    @Override
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        return addVertex(x, y, z);
    }

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        return addVertex(x, y, z);
    }

    /** The mesh of the vertices added, or null when none were. */
    public MeshData build() {
        return vertices == 0 ? null : new MeshData();
    }

    /**
     * Never throws here, unlike Minecraft, which throws when no vertex was added.
     */
    public MeshData buildOrThrow() {
        return new MeshData();
    }
}

// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferUploader: only what WitcherWorld uses.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /**
     * Draws nothing here, unlike Minecraft, which uploads and draws the mesh.
     */
    public static void drawWithShader(MeshData meshData) {
    }
}

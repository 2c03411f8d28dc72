// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.MeshData: only what WitcherWorld uses.
package com.mojang.blaze3d.vertex;

public class MeshData implements AutoCloseable {
    /**
     * Frees nothing here, unlike Minecraft, which releases the mesh's vertex memory.
     */
    @Override
    public void close() {
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.StructurePiece: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;

    protected StructurePiece(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public boolean isCloseToChunk(ChunkPos chunkPos, int distance) {
        int cx = chunkPos.getMinBlockX();
        int cz = chunkPos.getMinBlockZ();
        return boundingBox.intersects(cx - distance, cz - distance, cx + 15 + distance, cz + 15 + distance);
    }
}

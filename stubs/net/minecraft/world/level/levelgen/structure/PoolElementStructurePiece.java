// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure;

public class PoolElementStructurePiece extends StructurePiece {
    private final int groundLevelDelta;

    public PoolElementStructurePiece(BoundingBox boundingBox, int groundLevelDelta) {
        super(boundingBox);
        this.groundLevelDelta = groundLevelDelta;
    }

    public int getGroundLevelDelta() {
        return groundLevelDelta;
    }
}

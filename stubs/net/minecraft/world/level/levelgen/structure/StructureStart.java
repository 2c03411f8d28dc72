// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.StructureStart: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public final class StructureStart {
    private final Structure structure;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = List.copyOf(pieces);
    }

    public Structure getStructure() {
        return structure;
    }

    public List<StructurePiece> getPieces() {
        return pieces;
    }
}

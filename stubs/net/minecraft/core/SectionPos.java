// Stand-in for Minecraft 1.21.1 net.minecraft.core.SectionPos: only what WitcherWorld uses.
package net.minecraft.core;

/** A 16x16x16 chunk section, by section coordinates. */
public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static SectionPos of(int x, int y, int z) {
        return new SectionPos(x, y, z);
    }

    public static SectionPos of(BlockPos pos) {
        return of(blockToSectionCoord(pos.getX()), blockToSectionCoord(pos.getY()), blockToSectionCoord(pos.getZ()));
    }

    public static int blockToSectionCoord(int block) {
        return block >> 4;
    }

    public static int sectionToBlockCoord(int section) {
        return section << 4;
    }

    public BlockPos center() {
        return new BlockPos(sectionToBlockCoord(getX()) + 8, sectionToBlockCoord(getY()) + 8, sectionToBlockCoord(getZ()) + 8);
    }
}

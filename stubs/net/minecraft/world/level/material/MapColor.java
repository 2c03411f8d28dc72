// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.MapColor: only what WitcherWorld uses.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor DIRT = new MapColor(10, 9923917);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor DEEPSLATE = new MapColor(59, 6579300);

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}

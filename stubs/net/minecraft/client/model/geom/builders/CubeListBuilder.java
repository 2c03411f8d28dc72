// Stand-in for Minecraft 1.21.1 net.minecraft.client.model.geom.builders.CubeListBuilder: only what WitcherWorld uses.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Keeps the boxes it is given, with their texture offsets. */
public class CubeListBuilder {
    private final List<float[]> boxes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ) {
        boxes.add(new float[] {xTexOffs, yTexOffs, originX, originY, originZ, dimensionX, dimensionY, dimensionZ});
        return this;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.model.geom.ModelLayers: only what WitcherWorld uses.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = register("player", "main");
    public static final ModelLayerLocation PLAYER_SLIM = register("player_slim", "main");
    public static final ModelLayerLocation PLAYER_INNER_ARMOR = register("player", "inner_armor");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = register("player", "outer_armor");
    public static final ModelLayerLocation PLAYER_SLIM_INNER_ARMOR = register("player_slim", "inner_armor");
    public static final ModelLayerLocation PLAYER_SLIM_OUTER_ARMOR = register("player_slim", "outer_armor");

    /**
     * Records nothing, so repeats pass; Minecraft tracks each layer and throws on duplicates.
     */
    private static ModelLayerLocation register(String path, String layer) {
        return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(path), layer);
    }
}

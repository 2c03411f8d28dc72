// Stand-in for Minecraft 1.21.1 net.minecraft.client.model.geom.EntityModelSet: only what WitcherWorld uses.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public void register(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition);
    }

    /** No geometry is baked here: the part has no cubes, only the children asked for. */
    public ModelPart bakeLayer(ModelLayerLocation location) {
        // Unregistered layers don't throw here, unlike Minecraft.
        return new ModelPart(Map.of());
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.TextureManager: only what WitcherWorld uses.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public ResourceLocation register(String name, DynamicTexture texture) {
        // The suffix is always _1, so a reused name overwrites, while Minecraft counts up per
        // name.
        ResourceLocation id = ResourceLocation.withDefaultNamespace("dynamic/" + name + "_1");
        textures.put(id, texture);
        return id;
    }

    public void register(ResourceLocation id, AbstractTexture texture) {
        textures.put(id, texture);
    }

    public AbstractTexture getTexture(ResourceLocation id) {
        return textures.get(id);
    }
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.ModelBuilder: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** Keeps the parent, textures and render type it is given. */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();
    protected ResourceLocation renderType;

    protected ModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    @Override
    protected boolean exists() {
        return true;
    }

    /** The model file: parent, render type and textures. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) {
            json.addProperty("parent", parent.getLocation().toString());
        }
        if (renderType != null) {
            json.addProperty("render_type", renderType.toString());
        }
        if (!textures.isEmpty()) {
            JsonObject textureJson = new JsonObject();
            textures.forEach(textureJson::addProperty);
            json.add("textures", textureJson);
        }
        return json;
    }

    public T parent(ModelFile parent) {
        this.parent = parent;
        return self();
    }

    /**
     * Stored exactly as given here; NeoForge keeps only a "#" reference as it is and reads other
     * strings as texture ids, using this model's namespace when the string has none.
     */
    public T texture(String key, String texture) {
        textures.put(key, texture);
        return self();
    }

    /**
     * Not checked here; NeoForge throws for a texture that is in no known resource pack.
     */
    public T texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return self();
    }

    public T renderType(String renderType) {
        return renderType(ResourceLocation.parse(renderType));
    }

    public T renderType(ResourceLocation renderType) {
        this.renderType = renderType;
        return self();
    }
}

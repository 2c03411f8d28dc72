// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.ItemModelBuilder: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    protected final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        if (!overrides.isEmpty()) {
            JsonArray overridesJson = new JsonArray();
            for (OverrideBuilder override : overrides) {
                JsonObject predicates = new JsonObject();
                override.predicates.forEach((key, value) -> predicates.addProperty(key.toString(), value));
                JsonObject overrideJson = new JsonObject();
                overrideJson.add("predicate", predicates);
                overrideJson.addProperty("model", override.model.getLocation().toString());
                overridesJson.add(overrideJson);
            }
            json.add("overrides", overridesJson);
        }
        return json;
    }

    public OverrideBuilder override() {
        OverrideBuilder builder = new OverrideBuilder();
        overrides.add(builder);
        return builder;
    }

    public class OverrideBuilder {
        private ModelFile model;
        private final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();

        /**
         * Taken without a check here; NeoForge asserts that the override's model exists.
         */
        public OverrideBuilder model(ModelFile model) {
            this.model = model;
            return this;
        }

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.put(key, value);
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }
    }
}

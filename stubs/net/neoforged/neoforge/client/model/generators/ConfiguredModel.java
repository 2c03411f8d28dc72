// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.ConfiguredModel: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

public final class ConfiguredModel {
    public final ModelFile model;

    public ConfiguredModel(ModelFile model) {
        this.model = model;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ModelFile model;

        public Builder modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public ConfiguredModel[] build() {
            return new ConfiguredModel[] {new ConfiguredModel(model)};
        }
    }
}

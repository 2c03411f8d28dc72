// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.attributes.AttributeSupplier: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Holder<Attribute>> holders;
    private final Map<Attribute, Double> baseValues;

    AttributeSupplier(Map<Attribute, Holder<Attribute>> holders, Map<Attribute, Double> baseValues) {
        this.holders = Map.copyOf(holders);
        this.baseValues = Map.copyOf(baseValues);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return holders.containsKey(attribute.value());
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = baseValues.get(attribute.value());
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return value;
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = createInstance(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.getValue();
    }

    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        if (!hasAttribute(attribute)) {
            return null;
        }
        AttributeInstance instance = new AttributeInstance(holders.get(attribute.value()));
        instance.setBaseValue(baseValues.get(attribute.value()));
        return instance;
    }

    public static class Builder {
        private final Map<Attribute, Holder<Attribute>> holders = new LinkedHashMap<>();
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder(AttributeSupplier supplier) {
            holders.putAll(supplier.holders);
            baseValues.putAll(supplier.baseValues);
        }

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double baseValue) {
            holders.put(attribute.value(), attribute);
            baseValues.put(attribute.value(), baseValue);
            return this;
        }

        public boolean hasAttribute(Holder<Attribute> attribute) {
            return holders.containsKey(attribute.value());
        }

        /**
         * Unlike the game's builder, this one can still be added to after build, and later builds
         * carry the new entries.
         */
        public AttributeSupplier build() {
            return new AttributeSupplier(holders, baseValues);
        }
    }
}

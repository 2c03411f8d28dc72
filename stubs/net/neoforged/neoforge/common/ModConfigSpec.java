// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.ModConfigSpec: only what WitcherWorld uses.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

/** A config spec: the values a Builder defined, by dotted path, each with its default, comment and range. */
public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment = "";

        public Builder comment(String comment) {
            pendingComment = comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop an empty config path");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, pendingComment));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, value -> value != null && defaultValue.getClass().isInstance(value));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(fullPath(path), () -> defaultValue, pendingComment, validator));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, pendingComment, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, pendingComment, min, max));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Config path not popped: " + String.join(".", currentPath));
            }
            return new ModConfigSpec(new LinkedHashMap<>(values));
        }

        private String fullPath(String path) {
            List<String> parts = new ArrayList<>(currentPath);
            parts.add(path);
            return String.join(".", parts);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            if (values.containsKey(value.getPath())) {
                throw new IllegalArgumentException("Config value already defined: " + value.getPath());
            }
            values.put(value.getPath(), value);
            pendingComment = "";
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final Supplier<T> defaultSupplier;
        private final String comment;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(String path, Supplier<T> defaultSupplier, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.comment = comment;
            this.validator = validator;
        }

        public String getPath() {
            return path;
        }

        @Override
        public T get() {
            // Before anything is set, this stub gives the default. NeoForge instead refuses to
            // read a value until the spec is built and its config file is loaded.
            return value != null ? value : getDefault();
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        /** Keeps the new value if the validator accepts it; a rejected value is ignored. */
        public void set(T newValue) {
            // A value the validator rejects is silently ignored here. NeoForge's set does not
            // check the validator; it writes the value into the loaded config.
            if (validator.test(newValue)) {
                value = newValue;
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, () -> defaultValue, comment, value -> value instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, String comment, int min, int max) {
            super(path, () -> defaultValue, comment, value -> value instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, String comment, double min, double max) {
            super(path, () -> defaultValue, comment, value -> value instanceof Double d && d >= min && d <= max);
        }
    }
}

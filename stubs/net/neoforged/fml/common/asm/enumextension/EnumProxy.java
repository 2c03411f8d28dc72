// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.common.asm.enumextension.EnumProxy: only what WitcherWorld uses.
package net.neoforged.fml.common.asm.enumextension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;

/**
 * Keeps the enum class and the constructor arguments of an enum extension constant. Java cannot add enum
 * constants at run time, so getValue() finds the constant that META-INF/enumextensions.json names for the
 * static field holding this proxy, if the enum stand-in declares it; otherwise it gives null.
 */
public final class EnumProxy<T extends Enum<T>> {
    private final Class<T> enumClass;
    private final List<Object> parameters;
    private T value;
    private boolean resolved;

    public EnumProxy(Class<T> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = List.of(parameters);
    }

    public synchronized T getValue() {
        if (!resolved) {
            resolved = true;
            value = resolve();
        }
        return value;
    }

    private T resolve() {
        try {
            Enumeration<URL> files = EnumProxy.class.getClassLoader().getResources("META-INF/enumextensions.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    for (JsonElement element : root.getAsJsonArray("entries")) {
                        JsonObject entry = element.getAsJsonObject();
                        if (!entry.get("enum").getAsString().replace('/', '.').equals(enumClass.getName())
                                || !entry.has("parameters") || !entry.get("parameters").isJsonObject()) {
                            continue;
                        }
                        JsonObject params = entry.getAsJsonObject("parameters");
                        if (params.has("class") && params.has("field") && holdsThis(params.get("class").getAsString(), params.get("field").getAsString())) {
                            String name = entry.get("name").getAsString();
                            for (T constant : enumClass.getEnumConstants()) {
                                if (constant.name().equals(name)) {
                                    return constant;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }

    private boolean holdsThis(String owner, String fieldName) {
        try {
            Field field = Class.forName(owner.replace('/', '.'), false, EnumProxy.class.getClassLoader()).getDeclaredField(fieldName);
            if (!Modifier.isStatic(field.getModifiers())) {
                return false;
            }
            field.setAccessible(true);
            return field.get(null) == this;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}

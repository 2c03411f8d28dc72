// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.ComponentSerialization: only what WitcherWorld uses.
package net.minecraft.network.chat;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * Components as {"text": ...} or {"translate": key, "with": [args]}, with "color" (rgb int),
 * "bold"/"italic"/"underlined" and "extra" (the siblings). Arguments other than components and
 * numbers are kept as strings.
 */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
            return read(ops, input).map(c -> Pair.of(c, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(write(ops, input));
        }
    };
    /**
     * Works on any ByteBuf without registries; Minecraft's is typed to RegistryFriendlyByteBuf and
     * encodes with registry access.
     */
    public static final StreamCodec<ByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    private ComponentSerialization() {
    }

    private static <T> T write(DynamicOps<T> ops, Component c) {
        Map<String, T> map = new LinkedHashMap<>();
        if (c.getContents() instanceof TranslatableContents t) {
            map.put("translate", ops.createString(t.key()));
            List<T> args = new ArrayList<>();
            for (Object a : t.args()) {
                args.add(a instanceof Component ac ? write(ops, ac) : a instanceof Number n ? ops.createNumeric(n) : ops.createString(String.valueOf(a)));
            }
            if (!args.isEmpty()) map.put("with", ops.createList(args.stream()));
        } else {
            map.put("text", ops.createString(c.getContents().getText()));
        }
        Style s = c.getStyle();
        // Color is written as an int; Minecraft writes it as a name or #RRGGBB string.
        if (s.color() != null) map.put("color", ops.createInt(s.color().value()));
        if (s.bold() != null) map.put("bold", ops.createBoolean(s.bold()));
        if (s.italic() != null) map.put("italic", ops.createBoolean(s.italic()));
        if (s.underlined() != null) map.put("underlined", ops.createBoolean(s.underlined()));
        if (!c.getSiblings().isEmpty()) map.put("extra", ops.createList(c.getSiblings().stream().map(x -> write(ops, x))));
        return ops.createMap(map);
    }

    private static <T> DataResult<Component> read(DynamicOps<T> ops, T input) {
        DataResult<String> plain = ops.getStringValue(input);
        if (plain.isSuccess()) return DataResult.success(Component.literal(plain.getOrThrow()));
        return ops.getMap(input).flatMap(map -> {
            MutableComponent c;
            if (map.containsKey("translate")) {
                String key = ops.getStringValue(map.get("translate")).result().orElse("");
                List<Object> args = new ArrayList<>();
                if (map.containsKey("with")) {
                    ops.getStream(map.get("with")).result().ifPresent(stream -> stream.forEach(a -> {
                        DataResult<Number> n = ops.getNumberValue(a);
                        DataResult<String> str = ops.getStringValue(a);
                        args.add(str.isSuccess() ? str.getOrThrow() : n.isSuccess() ? n.getOrThrow() : read(ops, a).result().orElse(Component.empty()));
                    }));
                }
                c = Component.translatable(key, args.toArray());
            } else if (map.containsKey("text")) {
                c = Component.literal(ops.getStringValue(map.get("text")).result().orElse(""));
            } else {
                return DataResult.error(() -> "Not a text component: " + input);
            }
            Style style = Style.EMPTY;
            // A string color, the form Minecraft writes, is not a number and reads as 0 here.
            if (map.containsKey("color")) style = style.withColor(ops.getNumberValue(map.get("color")).result().map(Number::intValue).orElse(0));
            if (map.containsKey("bold")) style = style.withBold(ops.getBooleanValue(map.get("bold")).result().orElse(null));
            if (map.containsKey("italic")) style = style.withItalic(ops.getBooleanValue(map.get("italic")).result().orElse(null));
            if (map.containsKey("underlined")) style = style.withUnderlined(ops.getBooleanValue(map.get("underlined")).result().orElse(null));
            c.setStyle(style);
            if (map.containsKey("extra")) {
                ops.getStream(map.get("extra")).result().ifPresent(stream -> stream.forEach(x -> read(ops, x).result().ifPresent(c::append)));
            }
            return DataResult.success(c);
        });
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.TagParser: only what WitcherWorld uses.
package net.minecraft.nbt;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Reads SNBT text: {key:value,...}, [a,b], [I;1,2], "text", 1b 2s 3 4L 5.0f 6.0d, true/false. */
public class TagParser {
    private static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(new LiteralMessage("Expected key"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(new LiteralMessage("Expected value"));
    private static final SimpleCommandExceptionType ERROR_TRAILING = new SimpleCommandExceptionType(new LiteralMessage("Unexpected trailing data"));
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(new StringReader(text));
        CompoundTag tag = parser.readStruct();
        parser.reader.skipWhitespace();
        if (parser.reader.canRead()) {
            throw ERROR_TRAILING.createWithContext(parser.reader);
        }
        return tag;
    }

    public CompoundTag readStruct() throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect('{');
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = reader.readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw ERROR_EXPECTED_KEY.createWithContext(reader);
            }
            reader.skipWhitespace();
            reader.expect(':');
            tag.put(key, readValue());
            if (!separator()) {
                break;
            }
        }
        reader.skipWhitespace();
        reader.expect('}');
        return tag;
    }

    public Tag readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        char c = reader.peek();
        if (c == '{') {
            return readStruct();
        }
        if (c == '[') {
            return readList();
        }
        if (StringReader.isQuotedStringStart(c)) {
            return StringTag.valueOf(reader.readQuotedString());
        }
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        if (text.isEmpty()) {
            reader.setCursor(start);
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        return type(text);
    }

    private Tag type(String s) {
        try {
            if (FLOAT.matcher(s).matches()) {
                return FloatTag.valueOf(Float.parseFloat(s.substring(0, s.length() - 1)));
            } else if (BYTE.matcher(s).matches()) {
                return ByteTag.valueOf(Byte.parseByte(s.substring(0, s.length() - 1)));
            } else if (LONG.matcher(s).matches()) {
                return LongTag.valueOf(Long.parseLong(s.substring(0, s.length() - 1)));
            } else if (SHORT.matcher(s).matches()) {
                return ShortTag.valueOf(Short.parseShort(s.substring(0, s.length() - 1)));
            } else if (INT.matcher(s).matches()) {
                return IntTag.valueOf(Integer.parseInt(s));
            } else if (DOUBLE.matcher(s).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(s.substring(0, s.length() - 1)));
            } else if (DOUBLE_NO_SUFFIX.matcher(s).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(s));
            } else if ("true".equalsIgnoreCase(s)) {
                return ByteTag.valueOf(true);
            } else if ("false".equalsIgnoreCase(s)) {
                return ByteTag.valueOf(false);
            }
        } catch (NumberFormatException ignored) {
        }
        return StringTag.valueOf(s);
    }

    private Tag readList() throws CommandSyntaxException {
        reader.expect('[');
        reader.skipWhitespace();
        // Only the I; int array prefix is read; Minecraft also reads byte arrays [B;...] and long
        // arrays [L;...], which give a syntax error here.
        if (reader.canRead(2) && reader.peek() == 'I' && reader.peek(1) == ';') {
            reader.skip();
            reader.skip();
            List<Integer> values = new ArrayList<>();
            reader.skipWhitespace();
            while (reader.canRead() && reader.peek() != ']') {
                reader.skipWhitespace();
                values.add(reader.readInt());
                if (!separator()) {
                    break;
                }
            }
            reader.skipWhitespace();
            reader.expect(']');
            return new IntArrayTag(values.stream().mapToInt(Integer::intValue).toArray());
        }
        ListTag list = new ListTag();
        while (reader.canRead() && reader.peek() != ']') {
            // Elements are added whatever their tag type, while Minecraft's parser throws when a
            // list mixes types.
            list.add(readValue());
            if (!separator()) {
                break;
            }
        }
        reader.skipWhitespace();
        reader.expect(']');
        return list;
    }

    private boolean separator() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }
}

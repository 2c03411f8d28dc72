// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtOps: only what WitcherWorld uses.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    /**
     * The boxed type is kept here, so an Integer gives an IntTag, and other whole numbers become
     * int or long tags, for example a BigInteger 5 becomes IntTag 5; the game's NbtOps makes a
     * DoubleTag of every number.
     */
    @Override
    public Tag createNumeric(Number number) {
        if (number instanceof Byte b) {
            return ByteTag.valueOf(b);
        } else if (number instanceof Short s) {
            return ShortTag.valueOf(s);
        } else if (number instanceof Integer i) {
            return IntTag.valueOf(i);
        } else if (number instanceof Long l) {
            return LongTag.valueOf(l);
        } else if (number instanceof Float f) {
            return FloatTag.valueOf(f);
        } else if (number instanceof Double d) {
            return DoubleTag.valueOf(d);
        }
        double d = number.doubleValue();
        if (d == Math.rint(d) && !number.toString().contains(".")) {
            long l = number.longValue();
            return l == (int) l ? IntTag.valueOf((int) l) : LongTag.valueOf(l);
        }
        return DoubleTag.valueOf(d);
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createFloat(float value) {
        return FloatTag.valueOf(value);
    }

    @Override
    public Tag createDouble(double value) {
        return DoubleTag.valueOf(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createList(Stream<Tag> values) {
        List<Tag> tags = values.toList();
        ListTag list = new ListTag();
        boolean mixed = tags.stream().map(Tag::getId).distinct().count() > 1;
        boolean numeric = tags.stream().allMatch(t -> t instanceof NumericTag);
        for (Tag tag : tags) {
            if (mixed && numeric) {
                list.add(DoubleTag.valueOf(((NumericTag) tag).getAsDouble()));
            } else if (mixed) {
                CompoundTag wrapper = new CompoundTag();
                wrapper.put("", tag);
                list.add(wrapper);
            } else {
                list.add(tag);
            }
        }
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(tag::put);
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsByte() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag list) {
            return DataResult.success(list.stream().map(t -> t instanceof CompoundTag c && c.size() == 1 && c.contains("") ? c.get("") : t));
        }
        if (input instanceof IntArrayTag array) {
            return DataResult.success(Arrays.stream(array.getAsIntArray()).mapToObj(IntTag::valueOf));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Tag> map = new LinkedHashMap<>();
            for (String key : compound.getAllKeys()) {
                map.put(key, compound.get(key));
            }
            return DataResult.success(map);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    /** NBT to NBT keeps each tag's type (an int array stays an int array), as the game's NbtOps does. */
    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        return outOps == this ? (U) input.copy() : DynamicOps.super.convertTo(outOps, input);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}

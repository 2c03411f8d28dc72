// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.ByteBufCodecs: only what WitcherWorld uses.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.VarInt;
import net.minecraft.resources.ResourceKey;
import org.joml.Vector3f;

/** Stream codecs for plain values, and the operations building list/collection codecs. */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    StreamCodec<ByteBuf, Vector3f> VECTOR3F = StreamCodec.of(
            (buf, v) -> {
                buf.writeFloat(v.x());
                buf.writeFloat(v.y());
                buf.writeFloat(v.z());
            },
            buf -> new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()));
    /**
     * A null read gives EndTag here, where the game throws; no read-size limit is passed, and
     * writing EndTag is not rejected as in the game.
     */
    StreamCodec<ByteBuf, Tag> TAG = StreamCodec.of(FriendlyByteBuf::writeNbt, buf -> {
        Tag tag = FriendlyByteBuf.readNbt(buf);
        return tag == null ? EndTag.INSTANCE : tag;
    });
    /**
     * A tag that is not a compound reads as an empty CompoundTag in this stub, where the game
     * throws.
     */
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = TAG.map(
            tag -> tag instanceof CompoundTag c ? c : new CompoundTag(), tag -> tag);

    /** Writes the value as NBT (encoded by codec with NbtOps) and decodes it back with the same codec. */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        // Failures throw IllegalStateException here; the game throws its decoder and encoder
        // exceptions.
        return TAG.map(
                tag -> codec.parse(NbtOps.INSTANCE, tag).getOrThrow(msg -> new IllegalStateException("Failed to decode: " + msg)),
                value -> codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow(msg -> new IllegalStateException("Failed to encode: " + msg + " " + value)));
    }

    /** Enum-like values by their id (a VarInt). */
    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((buf, value) -> VarInt.write(buf, toId.applyAsInt(value)), buf -> byId.apply(VarInt.read(buf)));
    }

    /** A registry entry by its id in the buffer's registry of registryKey. */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> registryKey) {
        return StreamCodec.of(
                (buf, value) -> VarInt.write(buf, buf.registryAccess().registryOrThrow(registryKey).getId(value)),
                buf -> buf.registryAccess().registryOrThrow(registryKey).byId(VarInt.read(buf)));
    }

    /** A registry entry's holder by its id in the buffer's registry of registryKey. */
    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return StreamCodec.of(
                (buf, holder) -> VarInt.write(buf, buf.registryAccess().registryOrThrow(registryKey).getId(holder.value())),
                buf -> buf.registryAccess().registryOrThrow(registryKey).wrapAsHolder(
                        buf.registryAccess().registryOrThrow(registryKey).byId(VarInt.read(buf))));
    }

    /** A VarInt count, then each element. */
    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec.CodecOperation<B, V, C> collection(IntFunction<C> factory) {
        return element -> StreamCodec.of(
                (buf, values) -> {
                    VarInt.write(buf, values.size());
                    for (V v : values) element.encode(buf, v);
                },
                buf -> {
                    int size = VarInt.read(buf);
                    // The factory gets the raw count here; the game caps that capacity hint at
                    // 65536.
                    C values = factory.apply(size);
                    for (int i = 0; i < size; i++) values.add(element.decode(buf));
                    return values;
                });
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> ByteBufCodecs.<B, V, List<V>>collection(ArrayList::new).apply(element);
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.network.FriendlyByteBuf: only what WitcherWorld uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/**
 * A netty ByteBuf (a view sharing the wrapped buffer's bytes, with its own indices) plus the game's
 * value formats: VarInts, UTF-8 strings with a VarInt length, block positions, NBT, ids.
 */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        // Indices here are this view's own; Minecraft's FriendlyByteBuf delegates to the source,
        // so reads and writes move the source's indices too.
        super(source);
    }

    public static void writeBlockPos(ByteBuf buf, BlockPos pos) {
        // Writes three ints; Minecraft packs the position into one long.
        buf.writeInt(pos.getX());
        buf.writeInt(pos.getY());
        buf.writeInt(pos.getZ());
    }

    public static BlockPos readBlockPos(ByteBuf buf) {
        return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeBlockPos(this, pos);
        return this;
    }

    public BlockPos readBlockPos() {
        return readBlockPos(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        VarInt.write(this, value);
        return this;
    }

    public int readVarInt() {
        return VarInt.read(this);
    }

    public static void writeUtf(ByteBuf buf, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VarInt.write(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUtf(ByteBuf buf) {
        int length = VarInt.read(buf);
        // No 32767-character limit, and an IllegalStateException where Minecraft throws a
        // DecoderException.
        if (length > buf.readableBytes()) throw new IllegalStateException("String length " + length + " exceeds the readable bytes");
        String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return s;
    }

    public FriendlyByteBuf writeUtf(String s) {
        writeUtf(this, s);
        return this;
    }

    public String readUtf() {
        return readUtf(this);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf());
    }

    public void writeIntIdList(IntList ids) {
        writeVarInt(ids.size());
        ids.forEach(this::writeVarInt);
    }

    public IntList readIntIdList() {
        int size = readVarInt();
        IntList ids = new IntArrayList(size);
        for (int i = 0; i < size; i++) ids.add(readVarInt());
        return ids;
    }

    /** A tag as its type byte and NBT payload; null is written as the end tag. */
    public static void writeNbt(ByteBuf buf, Tag tag) {
        try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(buf))) {
            Tag t = tag == null ? EndTag.INSTANCE : tag;
            out.writeByte(t.getId());
            if (t.getId() != Tag.TAG_END) t.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The tag written by writeNbt, or null for the end tag. */
    public static Tag readNbt(ByteBuf buf) {
        try (DataInputStream in = new DataInputStream(new ByteBufInputStream(buf))) {
            // Unlimited quota here; Minecraft caps network NBT at 2 MiB.
            Tag tag = NbtIo.readAnyTag(in, NbtAccounter.unlimitedHeap());
            return tag == EndTag.INSTANCE ? null : tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeNbt(Tag tag) {
        writeNbt(this, tag);
        return this;
    }

    public CompoundTag readNbt() {
        // A non-compound tag throws ClassCastException here; Minecraft throws a DecoderException.
        return (CompoundTag) readNbt(this);
    }
}

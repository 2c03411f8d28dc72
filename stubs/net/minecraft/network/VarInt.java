// Stand-in for Minecraft 1.21.1 net.minecraft.network.VarInt: only what WitcherWorld uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Ints in 1..5 bytes, 7 bits a byte, the high bit set while more bytes follow. */
public final class VarInt {
    private VarInt() {
    }

    public static ByteBuf write(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return buf;
    }

    public static int read(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}

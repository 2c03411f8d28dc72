// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.codec.NeoForgeStreamCodecs: only what WitcherWorld uses.
package net.neoforged.neoforge.network.codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class NeoForgeStreamCodecs {
    private NeoForgeStreamCodecs() {
    }

    /** An enum as its ordinal (var-int). */
    public static <B extends FriendlyByteBuf, V extends Enum<V>> StreamCodec<B, V> enumCodec(Class<V> enumClass) {
        V[] values = enumClass.getEnumConstants();
        return StreamCodec.of((buf, value) -> buf.writeVarInt(value.ordinal()), buf -> values[buf.readVarInt()]);
    }
}

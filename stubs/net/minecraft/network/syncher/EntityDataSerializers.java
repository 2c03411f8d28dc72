// Stand-in for Minecraft 1.21.1 net.minecraft.network.syncher.EntityDataSerializers: only what WitcherWorld uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * These serializers are not given ids here, unlike the game, which registers each one by id.
 */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.forValueType(
            StreamCodec.of((buf, b) -> buf.writeByte(b), buf -> buf.readByte()));
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.forValueType(ByteBufCodecs.VAR_INT);
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.forValueType(ByteBufCodecs.BOOL);
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = EntityDataSerializer.forValueType(StreamCodec.of(
            (buf, value) -> {
                buf.writeBoolean(value.isPresent());
                value.ifPresent(uuid -> UUIDUtil.STREAM_CODEC.encode(buf, uuid));
            },
            buf -> buf.readBoolean() ? Optional.of(UUIDUtil.STREAM_CODEC.decode(buf)) : Optional.empty()));

    private EntityDataSerializers() {
    }
}

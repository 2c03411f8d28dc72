// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.attributes.AttributeModifier: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.attributes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public static final MapCodec<AttributeModifier> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            ResourceLocation.CODEC.fieldOf("id").forGetter(AttributeModifier::id),
            Codec.DOUBLE.fieldOf("amount").forGetter(AttributeModifier::amount),
            Operation.CODEC.fieldOf("operation").forGetter(AttributeModifier::operation)
    ).apply(i, AttributeModifier::new));
    public static final Codec<AttributeModifier> CODEC = MAP_CODEC.codec();
    public static final StreamCodec<ByteBuf, AttributeModifier> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, AttributeModifier::id,
            ByteBufCodecs.DOUBLE, AttributeModifier::amount,
            Operation.STREAM_CODEC, AttributeModifier::operation,
            AttributeModifier::new);

    public boolean is(ResourceLocation id) {
        return this.id.equals(id);
    }

    public enum Operation {
        ADD_VALUE("add_value"), ADD_MULTIPLIED_BASE("add_multiplied_base"), ADD_MULTIPLIED_TOTAL("add_multiplied_total");

        public static final Codec<Operation> CODEC = Codec.STRING.xmap(Operation::byName, Operation::getSerializedName);
        /**
         * An id outside 0 to 2 throws ArrayIndexOutOfBoundsException here, where the game maps it
         * to ADD_VALUE.
         */
        public static final StreamCodec<ByteBuf, Operation> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(i -> values()[i], Operation::ordinal);

        private final String name;

        Operation(String name) {
            this.name = name;
        }

        public int id() {
            return ordinal();
        }

        public String getSerializedName() {
            return name;
        }

        private static Operation byName(String name) {
            for (Operation operation : values()) {
                if (operation.name.equals(name)) {
                    return operation;
                }
            }
            // Unknown names fall back to ADD_VALUE here, where the game's codec fails to decode
            // them.
            return ADD_VALUE;
        }
    }
}

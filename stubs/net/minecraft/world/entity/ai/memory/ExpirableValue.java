// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.memory.ExpirableValue: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public class ExpirableValue<T> {
    private final T value;
    private long timeToLive;

    public ExpirableValue(T value, long timeToLive) {
        this.value = value;
        this.timeToLive = timeToLive;
    }

    public static <T> Codec<ExpirableValue<T>> codec(Codec<T> valueCodec) {
        return RecordCodecBuilder.create(i -> i.group(
                valueCodec.fieldOf("value").forGetter(ExpirableValue::getValue),
                Codec.LONG.optionalFieldOf("ttl").forGetter(e -> e.canExpire() ? Optional.of(e.timeToLive) : Optional.empty())
        ).apply(i, (value, ttl) -> new ExpirableValue<>(value, ttl.orElse(Long.MAX_VALUE))));
    }

    public static <T> ExpirableValue<T> of(T value) {
        return new ExpirableValue<>(value, Long.MAX_VALUE);
    }

    public static <T> ExpirableValue<T> of(T value, long timeToLive) {
        return new ExpirableValue<>(value, timeToLive);
    }

    public T getValue() {
        return value;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    public boolean canExpire() {
        return timeToLive != Long.MAX_VALUE;
    }

    public void tick() {
        if (canExpire()) {
            timeToLive--;
        }
    }
}

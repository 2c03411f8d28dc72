// Stand-in for Minecraft 1.21.1 net.minecraft.world.damagesource.DamageType: only what WitcherWorld uses.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Vanilla also carries scaling, effects and death message type, but this codec reads only two
 * fields.
 */
public record DamageType(String msgId, float exhaustion) {
    public static final Codec<DamageType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion)
    ).apply(instance, DamageType::new));
}

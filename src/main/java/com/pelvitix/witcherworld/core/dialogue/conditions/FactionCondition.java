/*
 * Condition that gates a dialogue entry by faction reputation. Its codec reads "faction",
 * "minReputation" and "jumpToNext", all required, and STREAM_CODEC sends the same layout over the
 * network. canBeShown returns false for every player, whatever the faction or minReputation.
 */
package com.pelvitix.witcherworld.core.dialogue.conditions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;

public record FactionCondition(String faction, int minReputation, boolean jumpToNext) implements IDialogueEntryCondition {
    public static final Codec<FactionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("faction").forGetter(FactionCondition::faction),
            Codec.INT.fieldOf("minReputation").forGetter(FactionCondition::minReputation),
            Codec.BOOL.fieldOf("jumpToNext").forGetter(FactionCondition::jumpToNext)
    ).apply(instance, FactionCondition::new));

    public static final StreamCodec<ByteBuf, FactionCondition> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    @Override
    public boolean canBeShown(Player player) {
        return false;
    }
}

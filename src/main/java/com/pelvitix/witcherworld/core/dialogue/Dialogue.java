/*
 * A dialogue is an identifier plus an ordered list of polymorphic entries. CODEC reads it from
 * data such as JSON, and STREAM_CODEC reuses that same codec to send it over the network.
 */
package com.pelvitix.witcherworld.core.dialogue;

import com.pelvitix.witcherworld.core.dialogue.entries.IDialogueEntry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record Dialogue(ResourceLocation id, List<IDialogueEntry> entries) {
    /**
     * The entries are decoded through the type-dispatching codec in DialogueCodecs, so each
     * element carries its own "type" and "data".
     */
    public static final Codec<Dialogue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("id").forGetter(Dialogue::id),
            DialogueCodecs.DIALOGUE_ENTRY_CODEC.listOf().fieldOf("entries").forGetter(Dialogue::entries)
    ).apply(instance, Dialogue::new));

    /**
     * fromCodec makes the network form follow exactly the same field layout as CODEC, so both stay
     * in step when fields change.
     */
    public static final StreamCodec<ByteBuf, Dialogue> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
}

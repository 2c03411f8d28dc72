// Stand-in for Minecraft 1.21.1 net.minecraft.sounds.SoundEvent: only what WitcherWorld uses.
package net.minecraft.sounds;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/** A sound by its id (heard at a range following its volume). */
public class SoundEvent {
    /** The sound written by its id. */
    public static final StreamCodec<ByteBuf, SoundEvent> DIRECT_STREAM_CODEC = ResourceLocation.STREAM_CODEC.map(SoundEvent::createVariableRangeEvent, SoundEvent::getLocation);

    /**
     * No fixed range here, unlike the game's event, whose codec also writes one.
     */
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location);
    }

    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}

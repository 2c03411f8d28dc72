// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.StreamMemberEncoder: only what WitcherWorld uses.
package net.minecraft.network.codec;

/** An encoder written as an instance method of the value: value.write(buffer). */
@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}

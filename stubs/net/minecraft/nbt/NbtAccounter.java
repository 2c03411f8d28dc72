// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtAccounter: only what WitcherWorld uses.
package net.minecraft.nbt;

/** Limits how much NBT a read may allocate; only the unlimited one is used. */
public class NbtAccounter {
    private NbtAccounter() {
    }

    /**
     * Holds no limits in this stub, unlike the game's.
     */
    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter();
    }
}

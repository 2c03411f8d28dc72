// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.EndTag: only what WitcherWorld uses.
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    @Override
    public byte getId() {
        return TAG_END;
    }

    @Override
    public EndTag copy() {
        return this;
    }

    @Override
    public void write(DataOutput output) {
    }

    @Override
    public String toString() {
        return "END";
    }
}

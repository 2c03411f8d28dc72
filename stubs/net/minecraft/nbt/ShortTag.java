// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.ShortTag: only what WitcherWorld uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private ShortTag(short value) {
        super(value, "s");
    }

    public static ShortTag valueOf(short value) {
        // Always a new tag; Minecraft caches small values.
        return new ShortTag(value);
    }

    @Override
    public byte getId() {
        return TAG_SHORT;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeShort(getAsShort());
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.FloatTag: only what WitcherWorld uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private FloatTag(float value) {
        super(value, "f");
    }

    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    @Override
    public byte getId() {
        return TAG_FLOAT;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeFloat(getAsFloat());
    }
}

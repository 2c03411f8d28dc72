// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NumericTag: only what WitcherWorld uses.
package net.minecraft.nbt;

/** A number tag: its value, and the suffix it is written with in text (none for int). Immutable, so a copy is itself. */
public abstract class NumericTag implements Tag {
    private final Number value;
    private final String suffix;

    protected NumericTag(Number value, String suffix) {
        this.value = value;
        this.suffix = suffix;
    }

    public Number getAsNumber() {
        return value;
    }

    @Override
    public NumericTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + suffix;
    }

    public long getAsLong() {
        return getAsNumber().longValue();
    }

    public int getAsInt() {
        return getAsNumber().intValue();
    }

    public short getAsShort() {
        return getAsNumber().shortValue();
    }

    public byte getAsByte() {
        return getAsNumber().byteValue();
    }

    public double getAsDouble() {
        return getAsNumber().doubleValue();
    }

    public float getAsFloat() {
        return getAsNumber().floatValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }
}

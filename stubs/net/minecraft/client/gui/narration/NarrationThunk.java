// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.narration.NarrationThunk: only what WitcherWorld uses.
package net.minecraft.client.gui.narration;

public class NarrationThunk<T> {
    public static final NarrationThunk<?> EMPTY = new NarrationThunk<>(null);
    private final T contents;

    private NarrationThunk(T contents) {
        this.contents = contents;
    }

    public T contents() {
        return contents;
    }
}

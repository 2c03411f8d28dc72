// Stand-in for Minecraft 1.21.1 net.minecraft.client.OptionInstance: only what WitcherWorld uses.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initialValue) {
        this.value = initialValue;
    }

    public T get() {
        return value;
    }

    /**
     * Stores any value unchecked here, unlike the game, which validates it.
     */
    public void set(T value) {
        this.value = value;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.client.Options: only what WitcherWorld uses.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);

    public OptionInstance<Double> gamma() {
        return gamma;
    }

    /**
     * This is always 0 here, unlike the game.
     */
    public int getEffectiveRenderDistance() {
        return 0;
    }

    public float getBackgroundOpacity(float opacity) {
        return opacity;
    }
}

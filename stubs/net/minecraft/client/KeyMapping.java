// Stand-in for Minecraft 1.21.1 net.minecraft.client.KeyMapping: only what WitcherWorld uses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private final String category;
    private InputConstants.Key key;
    /**
     * These are never set in this stub, so no press or click ever registers.
     */
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.defaultKey = keyCode;
        this.category = category;
        this.key = InputConstants.getKey(keyCode);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}

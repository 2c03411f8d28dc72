// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.platform.InputConstants: only what WitcherWorld uses.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_C = 67;
    public static final int KEY_G = 71;
    public static final int KEY_H = 72;
    public static final int KEY_J = 74;
    public static final int KEY_K = 75;
    public static final int KEY_N = 78;
    public static final int KEY_O = 79;
    public static final int KEY_R = 82;
    public static final int KEY_U = 85;
    public static final int KEY_V = 86;
    public static final int KEY_Z = 90;
    public static final int KEY_LALT = 342;

    /**
     * Unlike Minecraft, whose getKey takes a key code and a scan code and falls back to the scan
     * code when the key code is -1, this stub takes only the key code. It always builds a new
     * KEYSYM key instead of a cached one, though record equality still matches keys by type and
     * value.
     */
    public static Key getKey(int keyCode) {
        return new Key(Type.KEYSYM, keyCode);
    }

    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type type, int value) {
        public int getValue() {
            return value;
        }

        public Type getType() {
            return type;
        }
    }
}

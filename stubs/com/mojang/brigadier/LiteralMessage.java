// Stand-in for Brigadier 1.3 com.mojang.brigadier.LiteralMessage: only what WitcherWorld uses.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}

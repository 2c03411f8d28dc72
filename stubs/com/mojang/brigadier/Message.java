// Stand-in for Brigadier 1.3 com.mojang.brigadier.Message: only what WitcherWorld uses.
package com.mojang.brigadier;

public interface Message {
    String getString();
}

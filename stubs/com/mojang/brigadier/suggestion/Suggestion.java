// Stand-in for Brigadier 1.3 com.mojang.brigadier.suggestion.Suggestion: only what WitcherWorld uses.
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String text) {
}

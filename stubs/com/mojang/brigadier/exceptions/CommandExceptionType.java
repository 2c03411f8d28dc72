// Stand-in for Brigadier 1.3 com.mojang.brigadier.exceptions.CommandExceptionType: only what WitcherWorld uses.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}

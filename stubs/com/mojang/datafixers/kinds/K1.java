// Stand-in for DataFixerUpper 8.0 com.mojang.datafixers.kinds.K1: only what WitcherWorld uses.
package com.mojang.datafixers.kinds;

public interface K1 {
}

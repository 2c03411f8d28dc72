// Stand-in for DataFixerUpper 8.0 com.mojang.datafixers.kinds.App: only what WitcherWorld uses.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}

// Stand-in for DataFixerUpper 8.0 com.mojang.datafixers.kinds.Applicative: only what WitcherWorld uses.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

/** What Products.Pn.apply needs: combine the given values (in order) into one with the function. */
public interface Applicative<F extends K1, Mu> {
    <R> App<F, R> applyAll(List<? extends App<F, ?>> values, Function<Object[], R> function);
}

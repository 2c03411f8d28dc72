// Stand-in for DataFixerUpper 8.0 com.mojang.datafixers.types.Type: only what WitcherWorld uses.
package com.mojang.datafixers.types;

/** A data-fixer type description (block entity types are built with none). */
public abstract class Type<A> {
}

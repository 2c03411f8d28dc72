// Stand-in for Minecraft 1.21.1 net.minecraft.server.packs.resources.IoSupplier: only what WitcherWorld uses.
package net.minecraft.server.packs.resources;

import java.io.IOException;

/** Opens something that can fail with an IOException (a resource's stream). */
@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;
}

// Stand-in for Minecraft 1.21.1 net.minecraft.server.packs.resources.ResourceProvider: only what WitcherWorld uses.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/** Gives a resource by its id. */
@FunctionalInterface
public interface ResourceProvider {
    Optional<Resource> getResource(ResourceLocation id);
}

// Stand-in for Minecraft 1.21.1 net.minecraft.server.packs.resources.ResourceManager: only what WitcherWorld uses.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

/** The files of the loaded packs, by id (namespace + path under assets/ns/ or data/ns/). */
public interface ResourceManager extends ResourceProvider {
    /** Every file under path (in any namespace) whose id passes the filter. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.data.ExistingFileHelper: only what WitcherWorld uses.
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/** Answers whether a resource already exists in the mod's sources; nothing is known here, so it never does. */
public class ExistingFileHelper {
    public ExistingFileHelper() {
    }

    public boolean exists(ResourceLocation loc, ResourceType type) {
        return false;
    }

    public static class ResourceType {
        final PackType packType;
        final String suffix;
        final String prefix;

        public ResourceType(PackType packType, String suffix, String prefix) {
            this.packType = packType;
            this.suffix = suffix;
            this.prefix = prefix;
        }
    }
}

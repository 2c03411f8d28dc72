// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.BlockModelBuilder: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class BlockModelBuilder extends ModelBuilder<BlockModelBuilder> {
    public BlockModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }
}

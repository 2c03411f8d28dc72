// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class SinglePoolElement {
    protected final Either<ResourceLocation, StructureTemplate> template;

    protected SinglePoolElement(Either<ResourceLocation, StructureTemplate> template) {
        this.template = template;
    }
}

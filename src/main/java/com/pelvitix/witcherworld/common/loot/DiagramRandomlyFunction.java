/*
 * Loot-table function that stamps a randomly chosen diagram id onto the generated stack. Data
 * packs supply it through CODEC, which holds the common condition fields plus a "diagrams" list;
 * code supplies it through Builder. Both routes end in the constructor, which freezes the list. At
 * loot time run picks one id with the context's RandomSource, so draws follow the loot seed, and
 * returns whatever Diagram.saveDiagramInItem produces for the stack.
 */
package com.pelvitix.witcherworld.common.loot;

import com.pelvitix.witcherworld.common.datacomponents.Diagram;
import com.pelvitix.witcherworld.core.registry.LootFunctionTypeRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.slf4j.Logger;

public class DiagramRandomlyFunction extends LootItemConditionalFunction {
    /**
     * Reads the shared condition fields plus a required "diagrams" list of resource locations,
     * then builds through the package-private constructor.
     */
    public static final MapCodec<DiagramRandomlyFunction> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return commonFields(instance)
                .and(ResourceLocation.CODEC.listOf().fieldOf("diagrams").forGetter((function) -> function.diagrams))
                .apply(instance, DiagramRandomlyFunction::new);
    });
    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ResourceLocation> diagrams;

    DiagramRandomlyFunction(List<LootItemCondition> conditions, Collection<ResourceLocation> possibleShards) {
        super(conditions);
        // ImmutableList.copyOf means later changes to the passed collection, such as a Builder's
        // set, do not reach this function.
        this.diagrams = ImmutableList.copyOf(possibleShards);
    }

    public LootItemFunctionType<DiagramRandomlyFunction> getType() {
        return LootFunctionTypeRegistry.DIAGRAM_RANDOMLY_FUNCTION.get();
    }

    public ItemStack run(ItemStack stack, LootContext context) {
        RandomSource randomsource = context.getRandom();
        Diagram diagram;

        // An empty list yields a Diagram named "EMPTY" instead of calling nextInt with a zero
        // bound.
        if (this.diagrams.isEmpty()) {
            diagram = new Diagram("EMPTY");
        } else {
            // Uniform pick: with three ids, nextInt(3) returns 0, 1 or 2, and the chosen id is
            // stored as its string form.
            diagram = new Diagram(this.diagrams.get(randomsource.nextInt(this.diagrams.size())).toString());
        }

        return Diagram.saveDiagramInItem(stack, diagram);
    }

    public static class Builder extends LootItemConditionalFunction.Builder<DiagramRandomlyFunction.Builder> {
        /**
         * A HashSet drops duplicate ids and keeps no insertion order, so the order of the built
         * list is arbitrary.
         */
        private final Set<ResourceLocation> diagrams = Sets.newHashSet();

        protected DiagramRandomlyFunction.Builder getThis() {
            return this;
        }

        public DiagramRandomlyFunction.Builder withDiagram(ResourceLocation diagram) {
            this.diagrams.add(diagram);
            return this;
        }

        public LootItemFunction build() {
            return new DiagramRandomlyFunction(this.getConditions(), this.diagrams);
        }
    }
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.VariantBlockStateBuilder: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.StringJoiner;
import java.util.function.Function;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** A block state file with one variant per state ("prop=value,..."), filled by forAllStates. */
public class VariantBlockStateBuilder {
    private final Block owner;
    private final JsonObject variants = new JsonObject();
    final JsonObject json = BlockStateProvider.variantsFile(variants);

    VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) {
            StringJoiner key = new StringJoiner(",");
            state.getValues().keySet().stream().sorted(Comparator.comparing(Property::getName))
                    .forEach(property -> key.add(property.getName() + "=" + name(property, state.getValues().get(property))));
            // Only the first model of the array is written here, so extra models for random
            // variants are dropped; NeoForge writes all of them as a list of variants.
            variants.add(key.toString(), mapper.apply(state)[0].toJson());
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}

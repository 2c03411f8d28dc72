// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.state.BlockState: only what WitcherWorld uses.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Comparator;
import java.util.Map;
import java.util.StringJoiner;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /** A state as text, "namespace:block[property=value,...]". */
    public static final Codec<BlockState> CODEC = Codec.STRING.comapFlatMap(BlockState::parse, BlockState::format);

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState asState() {
        return this;
    }

    private static String format(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (state.getValues().isEmpty()) return String.valueOf(id);
        StringJoiner props = new StringJoiner(",", "[", "]");
        // Properties by name, as the game orders them.
        for (Property<?> p : state.getValues().keySet().stream().sorted(Comparator.comparing(Property::getName)).toList()) {
            props.add(p.getName() + "=" + valueName(p, state.getValues().get(p)));
        }
        return id + props.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    /**
     * Parsing text is this stub's own format, since Minecraft's BlockState.CODEC reads a map with
     * Name and Properties fields rather than a string, so state data written in the game's form
     * will not decode here.
     */
    private static DataResult<BlockState> parse(String text) {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        ResourceLocation location = ResourceLocation.tryParse(id);
        Block block = location == null ? null : BuiltInRegistries.BLOCK.get(location);
        if (block == null) return DataResult.error(() -> "Unknown block: " + id);
        BlockState state = block.defaultBlockState();
        if (bracket >= 0 && text.endsWith("]")) {
            String body = text.substring(bracket + 1, text.length() - 1);
            for (String pair : body.split(",")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                Property<?> property = block.getStateDefinition().getProperty(kv[0]);
                if (property == null || kv.length < 2) return DataResult.error(() -> "Unknown property " + pair + " of " + id);
                BlockState next = withValue(state, property, kv[1]);
                if (next == null) return DataResult.error(() -> "Bad value " + pair + " of " + id);
                state = next;
            }
        }
        return DataResult.success(state);
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String valueName) {
        return property.getValue(valueName).map(v -> state.setValue(property, v)).orElse(null);
    }
}

// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.item.AzItemRendererRegistry: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public final class AzItemRendererRegistry {
    private static final Map<Item, Supplier<? extends AzItemRenderer>> RENDERERS = new HashMap<>();

    private AzItemRendererRegistry() {
    }

    public static void register(Supplier<? extends AzItemRenderer> renderer, Item item) {
        RENDERERS.put(item, renderer);
    }

    public static Supplier<? extends AzItemRenderer> getOrNull(Item item) {
        return RENDERERS.get(item);
    }
}

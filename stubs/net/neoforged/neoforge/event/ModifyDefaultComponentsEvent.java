// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.ModifyDefaultComponentsEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Mod bus: collects changes to items' default data components; patchFor(item) builds the patch for one item. */
public class ModifyDefaultComponentsEvent extends Event implements IModBusEvent {
    private final List<Rule> rules = new ArrayList<>();

    public ModifyDefaultComponentsEvent() {
    }

    public void modify(ItemLike item, Consumer<DataComponentPatch.Builder> patch) {
        Item target = item.asItem();
        // Runs only in patchFor, once per call; NeoForge applies it to the item at once.
        rules.add(new Rule(candidate -> candidate == target, patch));
    }

    public void modifyMatching(Predicate<? super Item> predicate, Consumer<DataComponentPatch.Builder> patch) {
        rules.add(new Rule(predicate, patch));
    }

    /** The changes every matching rule makes to this item, in the order they were added. */
    public DataComponentPatch patchFor(Item item) {
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        for (Rule rule : rules) {
            if (rule.predicate().test(item)) {
                rule.patch().accept(builder);
            }
        }
        return builder.build();
    }

    private record Rule(Predicate<? super Item> predicate, Consumer<DataComponentPatch.Builder> patch) {
    }
}

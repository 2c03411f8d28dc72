// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.SetItemCountFunction: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public class SetItemCountFunction extends LootItemConditionalFunction {
    public static final MapCodec<SetItemCountFunction> CODEC = RecordCodecBuilder.mapCodec(i -> commonFields(i)
            .and(NumberProviders.CODEC.fieldOf("count").forGetter(f -> f.value))
            .apply(i, SetItemCountFunction::new));

    private final NumberProvider value;

    private SetItemCountFunction(List<LootItemCondition> predicates, NumberProvider value) {
        super(predicates);
        this.value = value;
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value) {
        return simpleBuilder(conditions -> new SetItemCountFunction(conditions, value));
    }

    @Override
    public LootItemFunctionType<SetItemCountFunction> getType() {
        return LootItemFunctions.SET_COUNT;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The count is always replaced; the game also has an add field that adds to the current
        // count, which this codec does not read.
        stack.setCount(value.getInt(context));
        return stack;
    }
}

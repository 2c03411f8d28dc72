// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.ApplyBonusCount: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Enchantment bonuses are not computed here: the stack is left as it is. */
public class ApplyBonusCount extends LootItemConditionalFunction {
    private final Holder<Enchantment> enchantment;

    private ApplyBonusCount(List<LootItemCondition> predicates, Holder<Enchantment> enchantment) {
        super(predicates);
        this.enchantment = enchantment;
    }

    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> enchantment) {
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, enchantment));
    }

    public static LootItemConditionalFunction.Builder<?> addUniformBonusCount(Holder<Enchantment> enchantment) {
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, enchantment));
    }

    @Override
    public LootItemFunctionType<ApplyBonusCount> getType() {
        return null;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        return stack;
    }
}

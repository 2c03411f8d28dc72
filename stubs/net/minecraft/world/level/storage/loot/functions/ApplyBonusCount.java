// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.ApplyBonusCount: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Enchantment bonuses are not computed here: the stack is left as it is. */
public class ApplyBonusCount extends LootItemConditionalFunction {
    /** The formula's parameters: the uniform bonus count's multiplier. */
    public record Parameters(int bonusMultiplier) {
        static final Codec<Parameters> CODEC = Codec.INT.fieldOf("bonusMultiplier").codec().xmap(Parameters::new, Parameters::bonusMultiplier);
    }

    public static final MapCodec<ApplyBonusCount> CODEC = RecordCodecBuilder.mapCodec(i -> commonFields(i)
            .and(RegistryFixedCodec.create(Registries.ENCHANTMENT).fieldOf("enchantment").forGetter(f -> f.enchantment))
            .and(Codec.STRING.fieldOf("formula").forGetter(f -> f.formula))
            .and(Parameters.CODEC.optionalFieldOf("parameters").forGetter(f -> f.parameters))
            .apply(i, ApplyBonusCount::new));

    private final Holder<Enchantment> enchantment;
    private final String formula;
    private final Optional<Parameters> parameters;

    private ApplyBonusCount(List<LootItemCondition> predicates, Holder<Enchantment> enchantment, String formula, Optional<Parameters> parameters) {
        super(predicates);
        this.enchantment = enchantment;
        this.formula = formula;
        this.parameters = parameters;
    }

    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> enchantment) {
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, enchantment, "minecraft:ore_drops", Optional.empty()));
    }

    public static LootItemConditionalFunction.Builder<?> addUniformBonusCount(Holder<Enchantment> enchantment) {
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, enchantment, "minecraft:uniform_bonus_count", Optional.of(new Parameters(1))));
    }

    @Override
    public LootItemFunctionType<ApplyBonusCount> getType() {
        return LootItemFunctions.APPLY_BONUS;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The stack is returned unchanged; the game reads the tool's enchantment level and changes
        // the count by the formula.
        return stack;
    }
}

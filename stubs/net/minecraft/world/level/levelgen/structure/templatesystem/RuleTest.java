// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest {
    /** {"predicate_type": "minecraft:tag_match", "tag": ...} (the one rule test the mod's data uses). */
    public static final Codec<RuleTest> CODEC = Codec.lazyInitialized(() -> Codec.STRING.dispatch("predicate_type", rule -> "minecraft:tag_match", type -> TagMatchTest.CODEC));

    public abstract boolean test(BlockState state, RandomSource random);
}

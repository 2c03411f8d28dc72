// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

public class TreeConfiguration implements FeatureConfiguration {
    /**
     * No decorators, force_dirt or root_placer fields are read, all of which Minecraft's tree
     * codec also handles.
     */
    public static final Codec<TreeConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            BlockStateProvider.CODEC.fieldOf("trunk_provider").forGetter(c -> c.trunkProvider),
            TrunkPlacer.CODEC.fieldOf("trunk_placer").forGetter(c -> c.trunkPlacer),
            BlockStateProvider.CODEC.fieldOf("foliage_provider").forGetter(c -> c.foliageProvider),
            FoliagePlacer.CODEC.fieldOf("foliage_placer").forGetter(c -> c.foliagePlacer),
            FeatureSize.CODEC.fieldOf("minimum_size").forGetter(c -> c.minimumSize),
            BlockStateProvider.CODEC.fieldOf("dirt_provider").forGetter(c -> c.dirtProvider),
            Codec.BOOL.optionalFieldOf("ignore_vines", false).forGetter(c -> c.ignoreVines)
    ).apply(i, (trunk, trunkPlacer, foliage, foliagePlacer, size, dirt, ignoreVines) -> {
        TreeConfigurationBuilder builder = new TreeConfigurationBuilder(trunk, trunkPlacer, foliage, foliagePlacer, size).dirt(dirt);
        return (ignoreVines ? builder.ignoreVines() : builder).build();
    }));

    public final BlockStateProvider trunkProvider;
    public final TrunkPlacer trunkPlacer;
    public final BlockStateProvider foliageProvider;
    public final FoliagePlacer foliagePlacer;
    public final FeatureSize minimumSize;
    public final BlockStateProvider dirtProvider;
    public final boolean ignoreVines;

    protected TreeConfiguration(TreeConfigurationBuilder b) {
        this.trunkProvider = b.trunkProvider;
        this.trunkPlacer = b.trunkPlacer;
        this.foliageProvider = b.foliageProvider;
        this.foliagePlacer = b.foliagePlacer;
        this.minimumSize = b.minimumSize;
        this.dirtProvider = b.dirtProvider;
        this.ignoreVines = b.ignoreVines;
    }

    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        private final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        private final FeatureSize minimumSize;
        private BlockStateProvider dirtProvider;
        private boolean ignoreVines;

        /**
         * dirtProvider stays null until dirt is called, unlike Minecraft, whose builder starts
         * with plain dirt.
         */
        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            this.trunkProvider = trunkProvider;
            this.trunkPlacer = trunkPlacer;
            this.foliageProvider = foliageProvider;
            this.foliagePlacer = foliagePlacer;
            this.minimumSize = minimumSize;
        }

        public TreeConfigurationBuilder dirt(BlockStateProvider dirtProvider) {
            this.dirtProvider = dirtProvider;
            return this;
        }

        public TreeConfigurationBuilder ignoreVines() {
            this.ignoreVines = true;
            return this;
        }

        public TreeConfiguration build() {
            return new TreeConfiguration(this);
        }
    }
}

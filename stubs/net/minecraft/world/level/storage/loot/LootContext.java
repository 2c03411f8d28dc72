// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.LootContext: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private ResourceLocation queriedLootTableId;

    LootContext(LootParams params, RandomSource random, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public <T> T getParamOrNull(LootContextParam<T> param) {
        return params.getParamOrNull(param);
    }

    public <T> T getParam(LootContextParam<T> param) {
        T value = params.getParamOrNull(param);
        if (value == null) throw new java.util.NoSuchElementException(param.toString());
        return value;
    }

    public RandomSource getRandom() {
        return random;
    }

    public ServerLevel getLevel() {
        return params.getLevel();
    }

    /** NeoForge: names the table being rolled, unless the context was built with one. */
    public void setQueriedLootTableId(ResourceLocation queriedLootTableId) {
        if (this.queriedLootTableId == null) this.queriedLootTableId = queriedLootTableId;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId == null ? ResourceLocation.withDefaultNamespace("empty") : queriedLootTableId;
    }

    public static class Builder {
        private final LootParams params;
        private ResourceLocation queriedLootTableId;
        private RandomSource random;

        public Builder(LootParams params) {
            this.params = params;
        }

        public Builder withOptionalRandomSeed(long seed) {
            if (seed != 0L) this.random = RandomSource.create(seed);
            return this;
        }

        public Builder withQueriedLootTableId(ResourceLocation queriedLootTableId) {
            this.queriedLootTableId = queriedLootTableId;
            return this;
        }

        public LootContext create(Optional<ResourceLocation> randomSequence) {
            // The randomSequence argument is ignored here, while the game draws from the level's
            // named random sequence when no seed was given. This stub also falls back to a new
            // random source when the params have no level.
            RandomSource r = random != null ? random : params.getLevel() != null ? params.getLevel().getRandom() : RandomSource.create();
            return new LootContext(params, r, queriedLootTableId);
        }
    }

    public enum EntityTarget implements StringRepresentable {
        THIS("this", LootContextParams.THIS_ENTITY),
        ATTACKER("attacker", LootContextParams.ATTACKING_ENTITY),
        DIRECT_ATTACKER("direct_attacker", LootContextParams.DIRECT_ATTACKING_ENTITY),
        ATTACKING_PLAYER("attacking_player", LootContextParams.LAST_DAMAGE_PLAYER);

        public static final Codec<EntityTarget> CODEC = StringRepresentable.fromEnum(EntityTarget::values);
        private final String name;
        private final LootContextParam<? extends Entity> param;

        EntityTarget(String name, LootContextParam<? extends Entity> param) {
            this.name = name;
            this.param = param;
        }

        public LootContextParam<? extends Entity> getParam() {
            return param;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }
}

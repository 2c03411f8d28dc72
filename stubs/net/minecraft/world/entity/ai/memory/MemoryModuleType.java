// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.memory.MemoryModuleType: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.level.pathfinder.Path;

import java.util.Optional;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<GlobalPos> HOME = register("home");
    public static final MemoryModuleType<GlobalPos> JOB_SITE = register("job_site");
    public static final MemoryModuleType<GlobalPos> POTENTIAL_JOB_SITE = register("potential_job_site");
    public static final MemoryModuleType<GlobalPos> MEETING_POINT = register("meeting_point");
    public static final MemoryModuleType<java.util.List<GlobalPos>> SECONDARY_JOB_SITE = register("secondary_job_site");
    public static final MemoryModuleType<NearestVisibleLivingEntities> NEAREST_VISIBLE_LIVING_ENTITIES = register("nearest_visible_living_entities");
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = register("walk_target");
    public static final MemoryModuleType<PositionTracker> LOOK_TARGET = register("look_target");
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = register("attack_target");
    public static final MemoryModuleType<Boolean> ATTACK_COOLING_DOWN = register("attack_cooling_down");
    public static final MemoryModuleType<Path> PATH = register("path");
    public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = register("cant_reach_walk_target_since");
    public static final MemoryModuleType<DamageSource> HURT_BY = register("hurt_by");
    public static final MemoryModuleType<java.util.List<LivingEntity>> NEAREST_LIVING_ENTITIES = register("mobs");
    public static final MemoryModuleType<java.util.List<Player>> NEAREST_PLAYERS = register("nearest_players");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = register("nearest_visible_player");
    public static final MemoryModuleType<LivingEntity> NEAREST_HOSTILE = register("nearest_hostile");
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = register("hurt_by_entity");
    public static final MemoryModuleType<BlockPos> NEAREST_BED = register("nearest_bed");
    public static final MemoryModuleType<Long> LAST_SLEPT = register("last_slept");
    public static final MemoryModuleType<Long> LAST_WOKEN = register("last_woken");

    private final Optional<Codec<ExpirableValue<U>>> codec;

    public MemoryModuleType(Optional<Codec<U>> codec) {
        this.codec = codec.map(ExpirableValue::codec);
    }

    public Optional<Codec<ExpirableValue<U>>> getCodec() {
        return codec;
    }

    /**
     * Registers every type with no codec, so getCodec is empty and none of these memories is
     * saved; the game gives some, such as HOME and LAST_SLEPT, a codec so they persist.
     */
    private static <U> MemoryModuleType<U> register(String id) {
        return Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, ResourceLocation.withDefaultNamespace(id), new MemoryModuleType<>(Optional.empty()));
    }

    @Override
    public String toString() {
        // Gives the text "null" for a type that was never registered, where the game's toString
        // fails on the missing key.
        return String.valueOf(BuiltInRegistries.MEMORY_MODULE_TYPE.getKey(this));
    }
}

// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.leveling;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Gives a mob a level: the nearest player's level plus or minus the range, at least the dimension's
 * minimum and at most the max level. changeAttributes() writes it as "entityLevel" in the mob's
 * persistent data and scales its max health and attack damage.
 */
public class EntityLevelBuilder {
    private static final String LEVEL_KEY = "entityLevel";

    private final LivingEntity entity;
    private final ServerLevel level;
    private int maxPlayerLevel = 100;
    private int nearestPlayerLevel = 1;
    private int levelRange;
    private double damageScaleFactor;
    private float damageMultiplier = 1f;
    private double healthScaleFactor;
    private int defaultDimensionLevel = 1;
    private Map<ResourceLocation, Integer> dimensionsCap = new HashMap<>();
    private IntConsumer extraCode = lvl -> { };

    private EntityLevelBuilder(LivingEntity entity, ServerLevel level) {
        this.entity = entity;
        this.level = level;
    }

    public static EntityLevelBuilder create(LivingEntity entity, ServerLevel level) {
        return new EntityLevelBuilder(entity, level);
    }

    public EntityLevelBuilder maxPlayerLevel(int maxPlayerLevel) {
        this.maxPlayerLevel = maxPlayerLevel;
        return this;
    }

    public EntityLevelBuilder nearestPlayerLevel(int nearestPlayerLevel) {
        this.nearestPlayerLevel = nearestPlayerLevel;
        return this;
    }

    public EntityLevelBuilder setLevelRange(int levelRange) {
        this.levelRange = levelRange;
        return this;
    }

    /** Added to the base damage per level above 1. */
    public EntityLevelBuilder setDamageScaleFactor(double damageScaleFactor) {
        this.damageScaleFactor = damageScaleFactor;
        return this;
    }

    /** The damage is multiplied by this once per level above 1. */
    public EntityLevelBuilder setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
        return this;
    }

    /** Share of the base health added per level above 1. */
    public EntityLevelBuilder setHealthScaleFactor(double healthScaleFactor) {
        this.healthScaleFactor = healthScaleFactor;
        return this;
    }

    /** Minimum level in a dimension not listed in the dimensions cap. */
    public EntityLevelBuilder setDefaulDimensionLevel(int defaultDimensionLevel) {
        this.defaultDimensionLevel = defaultDimensionLevel;
        return this;
    }

    /** Dimension id to minimum level. */
    public EntityLevelBuilder setDimensionsCap(Map<ResourceLocation, Integer> dimensionsCap) {
        this.dimensionsCap = dimensionsCap;
        return this;
    }

    /** Runs with the computed level at the end of changeAttributes(). */
    public EntityLevelBuilder executeExtraCode(IntConsumer extraCode) {
        this.extraCode = extraCode;
        return this;
    }

    private int computeLevel() {
        int offset = levelRange > 0 ? entity.getRandom().nextInt(2 * levelRange + 1) - levelRange : 0;
        int min = dimensionsCap.getOrDefault(level.dimension().location(), defaultDimensionLevel);
        int lvl = Math.max(min, nearestPlayerLevel + offset);
        return Math.max(1, Math.min(maxPlayerLevel, lvl));
    }

    /** Computes the level, stores it as "entityLevel", scales health and damage, then runs the extra code. */
    public void changeAttributes() {
        int lvl = computeLevel();
        entity.getPersistentData().putInt(LEVEL_KEY, lvl);
        int above = lvl - 1;
        AttributeInstance health = entity.getAttribute(Attributes.MAX_HEALTH);
        if (health != null) {
            health.setBaseValue(health.getBaseValue() * (1.0 + healthScaleFactor * above));
            entity.setHealth(entity.getMaxHealth());
        }
        AttributeInstance damage = entity.getAttribute(Attributes.ATTACK_DAMAGE);
        if (damage != null)
            damage.setBaseValue((damage.getBaseValue() + damageScaleFactor * above) * Math.pow(damageMultiplier, above));
        extraCode.accept(lvl);
    }
}

/*
 * Registers the mod's mob effects under the witcherworld namespace through one NeoForge
 * DeferredRegister, and exposes each one as a static DeferredHolder that other code uses to reach
 * it. Each holder pairs a registry name with a supplier that builds the effect object and chains
 * attribute modifiers onto it. The supplier does not run when the field is initialised. It runs
 * when the register's registry event fires, so EFFECTS has to be attached to the mod event bus
 * before that event, or no holder becomes bound. Several entries reuse one effect class and differ
 * only in which attributes they change, for example the five sign-intensify effects.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.mobeffects.AardEffect;
import com.pelvitix.witcherworld.common.mobeffects.AxiiEffect;
import com.pelvitix.witcherworld.common.mobeffects.AxiiSmartEffect;
import com.pelvitix.witcherworld.common.mobeffects.BlackBloodEffect;
import com.pelvitix.witcherworld.common.mobeffects.BleedingEffect;
import com.pelvitix.witcherworld.common.mobeffects.CatEffect;
import com.pelvitix.witcherworld.common.mobeffects.ClearanceEffect;
import com.pelvitix.witcherworld.common.mobeffects.ElderBloodEffect;
import com.pelvitix.witcherworld.common.mobeffects.ExhaustionMinorQuenEffect;
import com.pelvitix.witcherworld.common.mobeffects.FullMoonEffect;
import com.pelvitix.witcherworld.common.mobeffects.GourmetEffect;
import com.pelvitix.witcherworld.common.mobeffects.MinorQuenEffect;
import com.pelvitix.witcherworld.common.mobeffects.PetrisPhilterEffect;
import com.pelvitix.witcherworld.common.mobeffects.PoisonEffect;
import com.pelvitix.witcherworld.common.mobeffects.QuenEffect;
import com.pelvitix.witcherworld.common.mobeffects.ReflexesEffect;
import com.pelvitix.witcherworld.common.mobeffects.RestEffect;
import com.pelvitix.witcherworld.common.mobeffects.SatietyEffect;
import com.pelvitix.witcherworld.common.mobeffects.SignIntensifyEffect;
import com.pelvitix.witcherworld.common.mobeffects.StunEffect;
import com.pelvitix.witcherworld.common.mobeffects.SwallowEffect;
import com.pelvitix.witcherworld.common.mobeffects.TawnyOwlEffect;
import com.pelvitix.witcherworld.common.mobeffects.WhiteHoneyEffect;
import com.pelvitix.witcherworld.common.mobeffects.YrdenEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state. The fields are initialised in declaration order when the class first
 * loads, and each register call adds its entry to EFFECTS at that point, so loading the class is
 * what fills the register.
 */
public class EffectRegistry {
    /**
     * Each name passed to register below becomes witcherworld:<name>, and names must not repeat
     * within this register. The modifier ids below use the same namespace.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "witcherworld");

    //Alchemy Effects
    public static final DeferredHolder<MobEffect, MobEffect> SWALLOW = EFFECTS.register("swallow",
            () -> new SwallowEffect(MobEffectCategory.BENEFICIAL, 13645840));

    // Sign Effects
    public static final DeferredHolder<MobEffect, MobEffect> AARD = EFFECTS.register("aard",
            () -> new AardEffect(MobEffectCategory.NEUTRAL , 13645840)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "aard_move"), -1024.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.FLYING_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "aard_fly"), -1024.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
    );

    /**
     * No attribute modifiers are attached here, so any change QUEN, AXII or AXII_SMART make to an
     * entity comes from their effect classes.
     */
    public static final DeferredHolder<MobEffect, MobEffect> QUEN = EFFECTS.register("quen",
            () -> new QuenEffect(MobEffectCategory.NEUTRAL, 13645840));

    public static final DeferredHolder<MobEffect, MobEffect> AXII = EFFECTS.register("axii",
            () -> new AxiiEffect(MobEffectCategory.NEUTRAL , 13645840));

    public static final DeferredHolder<MobEffect, MobEffect> AXII_SMART = EFFECTS.register("axii_smart",
            () -> new AxiiSmartEffect(MobEffectCategory.NEUTRAL , 13645840));

    /**
     * ADD_MULTIPLIED_TOTAL multiplies the attribute's final value by 1 + amount, so -0.2 keeps 80
     * percent of it: a walk speed of 0.1 becomes 0.08. The float literal widens to the double
     * parameter.
     */
    public static final DeferredHolder<MobEffect, MobEffect> YRDEN = EFFECTS.register("yrden",
            () -> new YrdenEffect(MobEffectCategory.NEUTRAL, 13645840)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden_move"), -0.2f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.FLYING_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden_fly"), -0.2f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
    );

    /**
     * Built from the same YrdenEffect class as YRDEN but with no modifiers, so it keeps that
     * class's behaviour without YRDEN's 20 percent slowdown.
     */
    public static final DeferredHolder<MobEffect, MobEffect> YRDEN_SPECTERS = EFFECTS.register("yrden_specters",
            () -> new YrdenEffect(MobEffectCategory.NEUTRAL, 13645840));

    public static final DeferredHolder<MobEffect, MobEffect> BLEED = EFFECTS.register("bleeding",
            () -> new BleedingEffect(MobEffectCategory.HARMFUL, 13645840));

    /**
     * The five intensify entries share SignIntensifyEffect, and each adds 15 to a different sign's
     * intensity attribute. ADD_VALUE is summed into the base before any multiplying operation, so
     * a base of 0 reads 15 while the effect is active, before multipliers apply.
     */
    public static final DeferredHolder<MobEffect, MobEffect> AARD_INTENSIFY = EFFECTS.register("aard_intensify",
            () -> new SignIntensifyEffect(MobEffectCategory.NEUTRAL, 13645840)
        .addAttributeModifier(AttributeRegistry.AARD_SIGN_INTENSITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "aard_intensify"), 15.0, AttributeModifier.Operation.ADD_VALUE));

    public static final DeferredHolder<MobEffect, MobEffect> YRDEN_INTENSIFY = EFFECTS.register("yrden_intensify",
            () -> new SignIntensifyEffect(MobEffectCategory.NEUTRAL, 13645840)
        .addAttributeModifier(AttributeRegistry.YRDEN_SIGN_INTENSITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden_intensify"), 15.0, AttributeModifier.Operation.ADD_VALUE));

    public static final DeferredHolder<MobEffect, MobEffect> IGNI_INTENSIFY = EFFECTS.register("igni_intensify",
            () -> new SignIntensifyEffect(MobEffectCategory.NEUTRAL, 13645840)
        .addAttributeModifier(AttributeRegistry.IGNI_SIGN_INTENSITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "igni_intensify"), 15.0, AttributeModifier.Operation.ADD_VALUE));

    public static final DeferredHolder<MobEffect, MobEffect> QUEN_INTENSIFY = EFFECTS.register("quen_intensify",
            () -> new SignIntensifyEffect(MobEffectCategory.NEUTRAL, 13645840)
        .addAttributeModifier(AttributeRegistry.QUEN_SIGN_INTENSITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "quen_intensify"), 15.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * Each intensify modifier targets its own attribute, so several can be active at once without
     * replacing one another. PETRIS_PHILTER below adds its 15 to the separate SIGN_INTENSITY
     * attribute instead.
     */
    public static final DeferredHolder<MobEffect, MobEffect> AXII_INTENSIFY = EFFECTS.register("axii_intensify",
            () -> new SignIntensifyEffect(MobEffectCategory.NEUTRAL, 13645840)
        .addAttributeModifier(AttributeRegistry.AXII_SIGN_INTENSITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "axii_intensify"), 15.0, AttributeModifier.Operation.ADD_VALUE));



        //Potion Effects
        public static final DeferredHolder<MobEffect, MobEffect> POISON = EFFECTS.register("poison",
                () -> new PoisonEffect(MobEffectCategory.HARMFUL, 0x69BA3F));
        public static final DeferredHolder<MobEffect, MobEffect> SATIETY = EFFECTS.register("satiety",
                () -> new SatietyEffect(MobEffectCategory.BENEFICIAL, 0x69BA3F));
        public static final DeferredHolder<MobEffect, MobEffect> GOURMET = EFFECTS.register("gourmet",
                () -> new GourmetEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB));
        /**
         * Follows the same pattern as AARD. With ADD_MULTIPLIED_TOTAL, an amount of -1024
         * multiplies speed by 1 - 1024 = -1023, and the attribute's lower bound clamps that
         * negative result. Ground and flying speed therefore drop to their minimum while the
         * effect lasts. The int -1024 widens to the double parameter.
         */
        public static final DeferredHolder<MobEffect, MobEffect> STUN = EFFECTS.register("stun",
                () -> new StunEffect(MobEffectCategory.NEUTRAL, 0xCD5CAB)
                        .addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "stun_move"), -1024, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        .addAttributeModifier(Attributes.FLYING_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "stun_fly"), -1024.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        /**
         * Adds no modifiers, so any effect on the entity comes from ElderBloodEffect itself.
         */
        public static final DeferredHolder<MobEffect, MobEffect> ELDER_BLOOD = EFFECTS.register("elder_blood",
                () -> new ElderBloodEffect(MobEffectCategory.NEUTRAL, 0xCD5CAB));
        /**
         * The modifier id differs from REST's rest_stamina id. When both effects are active on one
         * entity, both +1.5 bonuses apply to STAMINA_REGEN, giving +3.0 over its base.
         */
        public static final DeferredHolder<MobEffect, MobEffect> TAWNY_OWL = EFFECTS.register("tawny_owl",
                () -> new TawnyOwlEffect(MobEffectCategory.BENEFICIAL, 0x812AAB)
                        .addAttributeModifier(AttributeRegistry.STAMINA_REGEN, ResourceLocation.fromNamespaceAndPath("witcherworld", "tawny_owl"), 1.5, AttributeModifier.Operation.ADD_VALUE));
        /**
         * Adds a flat 5 to CRITICAL_CHANCE. What that amount means in combat is decided wherever
         * the attribute is read.
         */
        public static final DeferredHolder<MobEffect, MobEffect> CAT = EFFECTS.register("cat",
                () -> new CatEffect(MobEffectCategory.BENEFICIAL, 0x812AAB)
                        .addAttributeModifier(AttributeRegistry.CRITICAL_CHANCE, ResourceLocation.fromNamespaceAndPath("witcherworld", "cat"), 5.0, AttributeModifier.Operation.ADD_VALUE));
        /**
         * Adds 600 to max health before multipliers, for example a base of 20 becomes 620. The
         * attribute's own upper bound still caps the total.
         */
        public static final DeferredHolder<MobEffect, MobEffect> FULL_MOON = EFFECTS.register("full_moon",
                () -> new FullMoonEffect(MobEffectCategory.BENEFICIAL, 0x812AAB)
                        .addAttributeModifier(Attributes.MAX_HEALTH, ResourceLocation.fromNamespaceAndPath("witcherworld", "full_moon"), 600.0, AttributeModifier.Operation.ADD_VALUE));
        /**
         * BLACK_BLOOD, CLEARANCE and WHITE_HONEY attach no modifiers here, so they rely on their
         * effect classes alone.
         */
        public static final DeferredHolder<MobEffect, MobEffect> BLACK_BLOOD = EFFECTS.register("black_blood",
                () -> new BlackBloodEffect(MobEffectCategory.BENEFICIAL, 0x812AAB));
        public static final DeferredHolder<MobEffect, MobEffect> PETRIS_PHILTER = EFFECTS.register("petris_philter",
                () -> new PetrisPhilterEffect(MobEffectCategory.BENEFICIAL, 0x812AAB)
                        .addAttributeModifier(AttributeRegistry.SIGN_INTENSITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "petris_philter"), 15.0, AttributeModifier.Operation.ADD_VALUE));
        public static final DeferredHolder<MobEffect, MobEffect> CLEARANCE = EFFECTS.register("clearance",
                () -> new ClearanceEffect(MobEffectCategory.BENEFICIAL, 0x812AAB));
        public static final DeferredHolder<MobEffect, MobEffect> WHITE_HONEY = EFFECTS.register("white_honey",
                () -> new WhiteHoneyEffect(MobEffectCategory.BENEFICIAL, 0x812AAB));
        /**
         * MINOR_QUEN and EXHAUSTION_QUEN are separate effect types, so each can be applied to or
         * removed from an entity independently of the other and of QUEN.
         */
        public static final DeferredHolder<MobEffect, MobEffect> MINOR_QUEN = EFFECTS.register("minor_quen",
                () -> new MinorQuenEffect(MobEffectCategory.NEUTRAL , 13645840));
        public static final DeferredHolder<MobEffect, MobEffect> EXHAUSTION_QUEN = EFFECTS.register("exhaustion_quen",
                () -> new ExhaustionMinorQuenEffect(MobEffectCategory.NEUTRAL , 13645840));
        /**
         * Both modifiers use ADD_VALUE, which is added to the base before multiplying operations.
         * A base walk speed of 0.1 becomes 0.15, and with YRDEN active as well the result is 0.15
         * × 0.8 = 0.12. The int 15 widens to double.
         */
        public static final DeferredHolder<MobEffect, MobEffect> REFLEXES = EFFECTS.register("reflexes",
                () -> new ReflexesEffect(MobEffectCategory.NEUTRAL, 13645840)
                        .addAttributeModifier(AttributeRegistry.DODGE_CHANCE, ResourceLocation.fromNamespaceAndPath("witcherworld", "reflexes_dodge"), 15, AttributeModifier.Operation.ADD_VALUE)
                        .addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("witcherworld", "reflexes_speed"), 0.05f, AttributeModifier.Operation.ADD_VALUE));
        /**
         * Adds 1.5 each to STAMINA_REGEN and CHAOS_REGEN, with ids distinct from TAWNY_OWL's, so
         * the stamina bonuses of the two effects stack.
         */
        public static final DeferredHolder<MobEffect, MobEffect> REST = EFFECTS.register("rest",
                () -> new RestEffect(MobEffectCategory.NEUTRAL, 13645840)
                        .addAttributeModifier(AttributeRegistry.STAMINA_REGEN, ResourceLocation.fromNamespaceAndPath("witcherworld", "rest_stamina"),   1.5,  AttributeModifier.Operation.ADD_VALUE)
                        .addAttributeModifier(AttributeRegistry.CHAOS_REGEN, ResourceLocation.fromNamespaceAndPath("witcherworld", "rest_chaos"), 1.5,   AttributeModifier.Operation.ADD_VALUE));
        /**
         * Built with RestEffect, so it runs RestEffect's tick logic. The only difference from REST
         * is the set of attribute modifiers added here: +8 monster resistance and +8 elemental
         * resistance.
         */
        public static final DeferredHolder<MobEffect, MobEffect> RESISTANCE = EFFECTS.register("resistance",
                () -> new RestEffect(MobEffectCategory.NEUTRAL, 13645840)
                        .addAttributeModifier(AttributeRegistry.MONSTER_RESISTANCE, ResourceLocation.fromNamespaceAndPath("witcherworld", "resistance_monster"),   8.0, AttributeModifier.Operation.ADD_VALUE)
                        .addAttributeModifier(AttributeRegistry.ELEMENTA_RESISTANCE, ResourceLocation.fromNamespaceAndPath("witcherworld", "resistance_elementa"), 8.0,   AttributeModifier.Operation.ADD_VALUE));

    }

/*
 * Declares the mod's ability types under the witcherworld namespace. Each skill gets one static
 * holder, and every holder is fed into a single DeferredRegister. Loading the class runs the
 * register calls in field order, and each call only records a name and a supplier. The suppliers
 * run later, when NeoForge fires registration for the ability registry that bjornlib supplies.
 * Other code reaches a registered ability through its static holder, whose get() returns the
 * AbilityType stored under that name.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.skills.bard.songs.discord.DiscordIntensity;
import com.pelvitix.witcherworld.common.skills.bard.songs.discord.DiscordSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.heal.BardHealingSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.heal.HealingIntensity;
import com.pelvitix.witcherworld.common.skills.bard.songs.quen.MinorQuenIntensity;
import com.pelvitix.witcherworld.common.skills.bard.songs.quen.MinorQuenSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.reflexes.ReflexesIntensity;
import com.pelvitix.witcherworld.common.skills.bard.songs.reflexes.ReflexesSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.resistance.ResistanceIntensity;
import com.pelvitix.witcherworld.common.skills.bard.songs.resistance.ResistanceSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.rest.RestIntensity;
import com.pelvitix.witcherworld.common.skills.bard.songs.rest.RestSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.yrden.MinorYrdenSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.yrden.MinorYrdenTrap;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfAgileHands;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfHeavyArtillery;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfBattleAxeMastery;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfBattleAxeTechniques;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfEncouragingScream;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfHammerMastery;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfHammerTechniques;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfProvocativeScream;
import com.pelvitix.witcherworld.common.skills.dwarves.defense.DwarfAdvancedArmor;
import com.pelvitix.witcherworld.common.skills.dwarves.defense.DwarfAgility;
import com.pelvitix.witcherworld.common.skills.dwarves.defense.DwarfResistance;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfGourmet;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfInCombatsFires;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfSteadyShot;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfSurvivalInstinct;
import com.pelvitix.witcherworld.common.skills.dwarves.mining.DwarfExcellentMiner;
import com.pelvitix.witcherworld.common.skills.dwarves.mining.DwarfTorchmaster;
import com.pelvitix.witcherworld.common.skills.human.combat.HumanAxeMastery;
import com.pelvitix.witcherworld.common.skills.human.combat.HumanAxeTechniques;
import com.pelvitix.witcherworld.common.skills.human.combat.HumanSwordMastery;
import com.pelvitix.witcherworld.common.skills.human.combat.HumanSwordTechniques;
import com.pelvitix.witcherworld.common.skills.human.defense.HumanFelineReflexes;
import com.pelvitix.witcherworld.common.skills.human.defense.HumanIronSkin;
import com.pelvitix.witcherworld.common.skills.human.defense.HumanPerfectMitigation;
import com.pelvitix.witcherworld.common.skills.human.elder.dimensionalbomb.DimensionalBomb;
import com.pelvitix.witcherworld.common.skills.human.elder.dimensionalbomb.NoxiousFields;
import com.pelvitix.witcherworld.common.skills.human.elder.distortion.ElderDash;
import com.pelvitix.witcherworld.common.skills.human.elder.distortion.Penitence;
import com.pelvitix.witcherworld.common.skills.human.elder.distortion.PenitenceIntensity;
import com.pelvitix.witcherworld.common.skills.human.elder.general.ElderChaosControl;
import com.pelvitix.witcherworld.common.skills.human.elder.general.ElderChaosRegen;
import com.pelvitix.witcherworld.common.skills.human.elder.internalblast.CollectiveBlast;
import com.pelvitix.witcherworld.common.skills.human.elder.internalblast.InternalBlast;
import com.pelvitix.witcherworld.common.skills.human.general.HumanGourmet;
import com.pelvitix.witcherworld.common.skills.human.general.HumanSteadyShot;
import com.pelvitix.witcherworld.common.skills.human.general.HumanSurvivalInstinct;
import com.pelvitix.witcherworld.common.skills.sorcerer.air.SorcererAttractionOrb;
import com.pelvitix.witcherworld.common.skills.sorcerer.air.SorcererPush;
import com.pelvitix.witcherworld.common.skills.sorcerer.barrier.SorcererMagicBarrier;
import com.pelvitix.witcherworld.common.skills.sorcerer.chaos.SorcererChaosControl;
import com.pelvitix.witcherworld.common.skills.sorcerer.chaos.SorcererChaosRegen;
import com.pelvitix.witcherworld.common.skills.sorcerer.combat.SorcererDaggerMastery;
import com.pelvitix.witcherworld.common.skills.sorcerer.combat.SorcererDaggerTechniques;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererFireBall;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererFireRain;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererMagmaMeteorite;
import com.pelvitix.witcherworld.common.skills.sorcerer.general.SorcererGourmet;
import com.pelvitix.witcherworld.common.skills.sorcerer.general.SorcererSurvivalInstinct;
import com.pelvitix.witcherworld.common.skills.sorcerer.healing.SorcererHealer;
import com.pelvitix.witcherworld.common.skills.sorcerer.healing.SorcererSelfHealing;
import com.pelvitix.witcherworld.common.skills.sorcerer.lighting.SorcererElectricCloud;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation.AcquiredTolerance;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation.EndurePain;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation.FastMetabolism;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.Fixative;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.OilReplenishment;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.PoisonedBlades;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.potions.HeightenedTolerance;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.potions.Refreshment;
import com.pelvitix.witcherworld.common.skills.witcher.combat.CripplingStrikes;
import com.pelvitix.witcherworld.common.skills.witcher.combat.MuscleMemory;
import com.pelvitix.witcherworld.common.skills.witcher.combat.PreciseBlows;
import com.pelvitix.witcherworld.common.skills.witcher.general.BearSchoolTechniques;
import com.pelvitix.witcherworld.common.skills.witcher.general.CatSchoolTechniques;
import com.pelvitix.witcherworld.common.skills.witcher.general.Gourmet;
import com.pelvitix.witcherworld.common.skills.witcher.general.GriffinSchoolTechniques;
import com.pelvitix.witcherworld.common.skills.witcher.general.InCombatsFires;
import com.pelvitix.witcherworld.common.skills.witcher.general.MetabolicControl;
import com.pelvitix.witcherworld.common.skills.witcher.general.SteadyShot;
import com.pelvitix.witcherworld.common.skills.witcher.general.SurvivalInstinct;
import com.pelvitix.witcherworld.common.skills.witcher.signs.aard.Aard;
import com.pelvitix.witcherworld.common.skills.witcher.signs.aard.AardIntensity;
import com.pelvitix.witcherworld.common.skills.witcher.signs.aard.FarReachingAard;
import com.pelvitix.witcherworld.common.skills.witcher.signs.aard.ShockWave;
import com.pelvitix.witcherworld.common.skills.witcher.signs.axii.Axii;
import com.pelvitix.witcherworld.common.skills.witcher.signs.axii.AxiiIntensity;
import com.pelvitix.witcherworld.common.skills.witcher.signs.axii.Puppet;
import com.pelvitix.witcherworld.common.skills.witcher.signs.igni.Igni;
import com.pelvitix.witcherworld.common.skills.witcher.signs.igni.IgniIntensity;
import com.pelvitix.witcherworld.common.skills.witcher.signs.igni.Pyromaniac;
import com.pelvitix.witcherworld.common.skills.witcher.signs.quen.ExplodingShield;
import com.pelvitix.witcherworld.common.skills.witcher.signs.quen.Quen;
import com.pelvitix.witcherworld.common.skills.witcher.signs.quen.QuenDischarge;
import com.pelvitix.witcherworld.common.skills.witcher.signs.quen.QuenIntensity;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.MagicTrap;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.SuperchargedGlyphs;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.Yrden;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.YrdenIntensity;

import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The class has no instance state and no methods; all of its work is the static initialisation of
 * the fields below. Java runs static initialisers top to bottom, so ABILITY_TYPES has to stay the
 * first field. Because each holder names it through the class, a holder placed above it would
 * still compile, but it would call register on a null field at runtime and class loading would
 * fail with an initialiser error.
 */
public class AbilityRegistry {
    /**
     * The register is keyed by the ability registry declared in bjornlib's class of the same
     * simple name, so that class is written out in full rather than imported. With the namespace
     * "witcherworld", a name such as "aard" becomes the key witcherworld:aard. The holders below
     * are bound only after this register has been added to the mod event bus and registration has
     * run. Calling get() on a holder before then throws instead of returning null.
     */
    public static final DeferredRegister<AbilityType> ABILITY_TYPES = DeferredRegister.create(com.pelvitix.bjornlib.registry.AbilityRegistry.ABILITY_REGISTRY, "witcherworld");


    /**
     * Registration names must be unique within this DeferredRegister, and a repeated name is
     * rejected when the class loads. Each supplier gives one instance (the class's INSTANCE where it has one), so every player and entity
     * shares the same AbilityType object; per-player state cannot live in its fields. These
     * witcher general skills use unprefixed IDs, while the human, dwarf and sorcerer counterparts
     * further down carry a race prefix.
     */
    public static final DeferredHolder<AbilityType, AbilityType> GOURMET =  AbilityRegistry.ABILITY_TYPES.register("gourmet", () -> Gourmet.INSTANCE);
    /**
     * The lambda reads SurvivalInstinct.INSTANCE only when the register invokes the supplier, not
     * when this class loads. Loading AbilityRegistry therefore does not initialise the skill
     * classes themselves; their static setup first runs during registration.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SURVIVAL_INSTINCT =  AbilityRegistry.ABILITY_TYPES.register("survival_instinct", () -> SurvivalInstinct.INSTANCE);
    /**
     * This shares its base name with human_steady_shot and dwarf_steady_shot further down. The
     * three are separate registry entries with their own keys, each supplied by its own class, so
     * a check against this holder does not match the race variants.
     */
    public static final DeferredHolder<AbilityType, AbilityType> STEADY_SHOT =  AbilityRegistry.ABILITY_TYPES.register("steady_shot", () -> SteadyShot.INSTANCE);
    /**
     * The cat, bear and griffin school techniques are three independent entries. Nothing in this
     * register ties them together or makes one exclude another, so any such rule has to be
     * enforced where the abilities are used.
     */
    public static final DeferredHolder<AbilityType, AbilityType> CAT_SCHOOL_TECHNIQUES =  AbilityRegistry.ABILITY_TYPES.register("cat_school_techniques", () -> CatSchoolTechniques.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> BEAR_SCHOOL_TECHNIQUES =  AbilityRegistry.ABILITY_TYPES.register("bear_school_techniques", () -> BearSchoolTechniques.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> GRIFFIN_SCHOOL_TECHNIQUES =  AbilityRegistry.ABILITY_TYPES.register("griffin_school_techniques", () -> GriffinSchoolTechniques.INSTANCE);
    /**
     * This is paired by name with dwarf_in_combats_fires further down. No human or sorcerer entry
     * with this name is registered in this class.
     */
    public static final DeferredHolder<AbilityType, AbilityType> IN_COMBATS_FIRES =  AbilityRegistry.ABILITY_TYPES.register("in_combats_fires", () -> InCombatsFires.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> METABOLIC_CONTROL =  AbilityRegistry.ABILITY_TYPES.register("metabolic_control", () -> MetabolicControl.INSTANCE);
    /**
     * The witcher combat skills start here. Like the general skills above, their keys carry no
     * group prefix, so only the quoted string separates them from entries of other groups.
     */
    public static final DeferredHolder<AbilityType, AbilityType> MUSCLE_MEMORY =  AbilityRegistry.ABILITY_TYPES.register("muscle_memory", () -> MuscleMemory.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> PRECISE_BLOWS =  AbilityRegistry.ABILITY_TYPES.register("precise_blows", () -> PreciseBlows.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> CRIPPLING_STRIKES =  AbilityRegistry.ABILITY_TYPES.register("crippling_strikes", () -> CripplingStrikes.INSTANCE);

    /**
     * Aard is registered as a base sign followed by its upgrades. The sign and its intensity are
     * separate entries, so code that needs the intensity reaches it through AARD_INTENSITY, not
     * through this holder.
     */
    public static final DeferredHolder<AbilityType, AbilityType> AARD =  AbilityRegistry.ABILITY_TYPES.register("aard", () -> Aard.INSTANCE);
    /**
     * The field name runs the words together, while the key is far_reaching_aard. Lookups by ID
     * use the quoted string, so the field can be renamed without touching the key, but editing the
     * string changes the key itself.
     */
    public static final DeferredHolder<AbilityType, AbilityType> FARREACHINGAARD =  AbilityRegistry.ABILITY_TYPES.register("far_reaching_aard", () -> FarReachingAard.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> AARD_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("aard_intensity", () -> AardIntensity.INSTANCE);
    /**
     * The holder is SHOCKWAVE, but the key has an underscore: shock_wave. Code that resolves the
     * entry by ID must use the key as it is written here.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SHOCKWAVE =  AbilityRegistry.ABILITY_TYPES.register("shock_wave", () -> ShockWave.INSTANCE);

    /**
     * Igni has three entries: the base sign, Pyromaniac and the intensity. Aard and Quen each have
     * four.
     */
    public static final DeferredHolder<AbilityType, AbilityType> IGNI =  AbilityRegistry.ABILITY_TYPES.register("igni", () -> Igni.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> PYROMANIAC =  AbilityRegistry.ABILITY_TYPES.register("pyromaniac", () -> Pyromaniac.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> IGNI_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("igni_intensity", () -> IgniIntensity.INSTANCE);

    /**
     * Yrden follows the same base, upgrade and intensity layout as the other signs. MagicTrap and
     * SuperchargedGlyphs are its two upgrade entries.
     */
    public static final DeferredHolder<AbilityType, AbilityType> YRDEN =  AbilityRegistry.ABILITY_TYPES.register("yrden", () -> Yrden.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> MAGIC_TRAP =  AbilityRegistry.ABILITY_TYPES.register("magic_trap", () -> MagicTrap.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> YRDEN_INTENSITY = AbilityRegistry.ABILITY_TYPES.register("yrden_intensity", () -> YrdenIntensity.INSTANCE);
    /**
     * The key is supercharged_glyphs. Java references must use the holder name exactly as declared
     * here, while ID lookups use the quoted key.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SUPERCHRGED_GLYPHS = AbilityRegistry.ABILITY_TYPES.register("supercharged_glyphs", () -> SuperchargedGlyphs.INSTANCE);

    /**
     * Quen has four entries: the shield, its exploding variant, its intensity and the discharge
     * skill.
     */
    public static final DeferredHolder<AbilityType, AbilityType> QUEN =  AbilityRegistry.ABILITY_TYPES.register("quen", () -> Quen.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> EXPLODING_SHIELD =  AbilityRegistry.ABILITY_TYPES.register("exploding_shield", () -> ExplodingShield.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> QUEN_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("quen_intensity", () -> QuenIntensity.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> QUEN_DISCHARGE =  AbilityRegistry.ABILITY_TYPES.register("quen_discharge", () -> QuenDischarge.INSTANCE);

    /**
     * Axii closes the sign group with three entries. Its upgrade is registered under the key
     * puppet, with no axii_ prefix.
     */
    public static final DeferredHolder<AbilityType, AbilityType> AXII =  AbilityRegistry.ABILITY_TYPES.register("axii", () -> Axii.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> PUPPET =  AbilityRegistry.ABILITY_TYPES.register("puppet", () -> Puppet.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> AXII_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("axii_intensity", () -> AxiiIntensity.INSTANCE);


    /**
     * This starts the oil group. Code refers to the holder by the name as spelled in this
     * declaration, while its key is poisoned_blades.
     */
    public static final DeferredHolder<AbilityType, AbilityType> POISONED_BLASES = AbilityRegistry.ABILITY_TYPES.register("poisoned_blades", () -> PoisonedBlades.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> OIL_REPLENISHMENT = AbilityRegistry.ABILITY_TYPES.register("oil_replenishment", () -> OilReplenishment.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> FIXATIVE = AbilityRegistry.ABILITY_TYPES.register("fixative", () -> Fixative.INSTANCE);


    /**
     * Potion and mutation skills sit in one block. The first two come from the potions package and
     * the last three from the mutation package, and no key prefix tells the packages apart.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HEIGHTENED_TOLERANCE =  AbilityRegistry.ABILITY_TYPES.register("heightened_tolerance", () -> HeightenedTolerance.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> REFRESHMENT =  AbilityRegistry.ABILITY_TYPES.register("refreshment", () -> Refreshment.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> ACQUIRED_TOLERANCE = AbilityRegistry.ABILITY_TYPES.register("acquired_tolerance", () -> AcquiredTolerance.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> FAST_METABOLISM =  AbilityRegistry.ABILITY_TYPES.register("fast_metabolism", () -> FastMetabolism.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> ENDURE_PAIN = AbilityRegistry.ABILITY_TYPES.register("endure_pain", () -> EndurePain.INSTANCE);

    /**
     * Human skills begin here, and each key is prefixed human_. That prefix keeps human_gourmet
     * distinct from the unprefixed gourmet registered above; dropping it would repeat a name
     * already used in this register.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_GOURMET = AbilityRegistry.ABILITY_TYPES.register("human_gourmet", () -> HumanGourmet.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_STEADY_SHOT = AbilityRegistry.ABILITY_TYPES.register("human_steady_shot", () -> HumanSteadyShot.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_SURVIVAL_INSTINCT = AbilityRegistry.ABILITY_TYPES.register("human_survival_instinct", () -> HumanSurvivalInstinct.INSTANCE);
    /**
     * The human defence skills iron skin, feline reflexes and perfect mitigation are supplied
     * through INSTANCE fields, like most entries in this class.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_IRON_SKIN = AbilityRegistry.ABILITY_TYPES.register("human_iron_skin", () -> HumanIronSkin.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_FELINE_REFLEXES = AbilityRegistry.ABILITY_TYPES.register("human_feline_reflexes", () -> HumanFelineReflexes.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_PERFECT_MITIGATION = AbilityRegistry.ABILITY_TYPES.register("human_perfect_mitigation", () -> HumanPerfectMitigation.INSTANCE);
    /**
     * This entry uses a constructor reference instead of an INSTANCE field. The object is created
     * when the register invokes HumanSwordMastery's no-argument constructor during registration,
     * and this holder is then the way to reach that object.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_SWORD_MASTERY = AbilityRegistry.ABILITY_TYPES.register("human_sword_mastery", HumanSwordMastery::new);
    /**
     * HumanAxeMastery is also registered through a constructor reference, so the object comes from
     * the supplier call, not from a static field on the class.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_AXE_MASTERY = AbilityRegistry.ABILITY_TYPES.register("human_axe_mastery", HumanAxeMastery::new);
    /**
     * The sword mastery, axe mastery and axe techniques entries around this one call constructors,
     * but this one reads an INSTANCE field. The object registered here is therefore the one that
     * HumanSwordTechniques.INSTANCE refers to.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_SWORD_TECHNIQUES = AbilityRegistry.ABILITY_TYPES.register("human_sword_techniques", () -> HumanSwordTechniques.INSTANCE);
    /**
     * This is the third constructor-reference entry in the human combat block. Only the sword
     * techniques entry, one line up, uses INSTANCE.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_AXE_TECHNIQUES = AbilityRegistry.ABILITY_TYPES.register("human_axe_techniques", HumanAxeTechniques::new);

    /**
     * Elder entries use two prefixes. The general chaos skills take elder_, while the distortion,
     * dimensional bomb and internal blast skills below take human_, even though their classes sit
     * in the elder package.
     */
    public static final DeferredHolder<AbilityType, AbilityType> ELDER_CHAOS_CONTROL = AbilityRegistry.ABILITY_TYPES.register("elder_chaos_control", () -> ElderChaosControl.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> ELDER_CHAOS_REGEN = AbilityRegistry.ABILITY_TYPES.register("elder_chaos_regen", () -> ElderChaosRegen.INSTANCE);

    /**
     * The key human_distortion is bound to ElderDash.INSTANCE, so the field and key use a
     * different word from the class. Anything that resolves witcherworld:human_distortion gets the
     * ElderDash object.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_DISTORTION = AbilityRegistry.ABILITY_TYPES.register("human_distortion", () -> ElderDash.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_PENITENCE = AbilityRegistry.ABILITY_TYPES.register("human_penitence", () -> Penitence.INSTANCE);
    /**
     * Penitence and its intensity are separate entries, following the same split used for the
     * witcher signs and bard songs.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_PENITENCE_INTENSITY = AbilityRegistry.ABILITY_TYPES.register("human_penitence_intensity", () -> PenitenceIntensity.INSTANCE);
    /**
     * The dimensional bomb and noxious fields come from the same package and are registered next
     * to each other under human_ keys.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_DIMENSIONAL_BOMB = AbilityRegistry.ABILITY_TYPES.register("human_dimensional_bomb", () -> DimensionalBomb.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_NOXIOUS_FIELDS = AbilityRegistry.ABILITY_TYPES.register("human_noxious_fields", () -> NoxiousFields.INSTANCE);

    /**
     * The internal blast and collective blast form the last elder pair, also under human_ keys.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_INTERNAL_BLAST = AbilityRegistry.ABILITY_TYPES.register("human_internal_blast", () -> InternalBlast.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> HUMAN_COLLECTIVE_BLAST = AbilityRegistry.ABILITY_TYPES.register("human_collective_blast", () -> CollectiveBlast.INSTANCE);


    /**
     * Dwarf skills reuse several names from the witcher and human groups under the dwarf_ prefix,
     * such as dwarf_gourmet, dwarf_steady_shot and dwarf_survival_instinct. Each prefixed key is
     * its own entry.
     */
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_GOURMET = AbilityRegistry.ABILITY_TYPES.register("dwarf_gourmet", () -> DwarfGourmet.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_STEADY_SHOT = AbilityRegistry.ABILITY_TYPES.register("dwarf_steady_shot", () -> DwarfSteadyShot.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_SURVIVAL_INSTINCT = AbilityRegistry.ABILITY_TYPES.register("dwarf_survival_instinct", () -> DwarfSurvivalInstinct.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_IN_COMBATS_FIRES = AbilityRegistry.ABILITY_TYPES.register("dwarf_in_combats_fires", () -> DwarfInCombatsFires.INSTANCE);
    /**
     * The dwarf defence skills resistance, agility and advanced armor are supplied through
     * INSTANCE fields.
     */
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_RESISTANCE = AbilityRegistry.ABILITY_TYPES.register("dwarf_resistance", () -> DwarfResistance.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_AGILITY = AbilityRegistry.ABILITY_TYPES.register("dwarf_agility", () -> DwarfAgility.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_ADVANCED_ARMOR = AbilityRegistry.ABILITY_TYPES.register("dwarf_advanced_armor", () -> DwarfAdvancedArmor.INSTANCE);
    /**
     * The dwarf hammer and battle axe mastery and technique skills are all supplied through
     * INSTANCE fields. The matching human mastery entries call constructors instead.
     */
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_HAMMER_MASTERY = AbilityRegistry.ABILITY_TYPES.register("dwarf_hammer_mastery", () -> DwarfHammerMastery.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_BATTLE_AXE_MASTERY = AbilityRegistry.ABILITY_TYPES.register("dwarf_battle_axe_mastery", () -> DwarfBattleAxeMastery.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_HAMMER_TECHNIQUES = AbilityRegistry.ABILITY_TYPES.register("dwarf_hammer_techniques", () -> DwarfHammerTechniques.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_BATTLE_AXE_TECHNIQUES = AbilityRegistry.ABILITY_TYPES.register("dwarf_battle_axe_techniques", () -> DwarfBattleAxeTechniques.INSTANCE);
    /**
     * The two scream skills come from the dwarf combat package and are registered as separate
     * entries, one provocative and one encouraging.
     */
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_PROVOCATIVE_SCREAM = AbilityRegistry.ABILITY_TYPES.register("dwarf_provocative_scream", () -> DwarfProvocativeScream.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_ENCOURAGING_SCREAM = AbilityRegistry.ABILITY_TYPES.register("dwarf_encouraging_scream", () -> DwarfEncouragingScream.INSTANCE);
    /**
     * Heavy artillery and agile hands come from the dwarf bombs package. Their keys keep only the
     * dwarf_ prefix, with no bomb marker.
     */
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_HEAVY_ARTILLERY = AbilityRegistry.ABILITY_TYPES.register("dwarf_heavy_artillery", () -> DwarfHeavyArtillery.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_AGILE_HANDS = AbilityRegistry.ABILITY_TYPES.register("dwarf_agile_hands", () -> DwarfAgileHands.INSTANCE);
    /**
     * The two mining skills are the only dwarf entries built by constructor reference. A new
     * object is made when the register invokes the supplier, and the holder is how other code
     * reaches it.
     */
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_EXCELLENT_MINER = AbilityRegistry.ABILITY_TYPES.register("dwarf_excellent_miner", DwarfExcellentMiner::new);
    public static final DeferredHolder<AbilityType, AbilityType> DWARF_TORCHMASTER = AbilityRegistry.ABILITY_TYPES.register("dwarf_torchmaster", DwarfTorchmaster::new);


    /**
     * The sorcerer group registers gourmet and survival instinct, but no steady shot or
     * in-combat-fires variant. Those names exist here only for the witcher, human and dwarf
     * groups.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_GOURMET = AbilityRegistry.ABILITY_TYPES.register("sorcerer_gourmet", () -> SorcererGourmet.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_SURVIVAL_INSTINCT = AbilityRegistry.ABILITY_TYPES.register("sorcerer_survival_instinct", () -> SorcererSurvivalInstinct.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_DAGGER_MASTERY = AbilityRegistry.ABILITY_TYPES.register("sorcerer_dagger_mastery", () -> SorcererDaggerMastery.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_DAGGER_TECHNIQUES = AbilityRegistry.ABILITY_TYPES.register("sorcerer_dagger_techniques", () -> SorcererDaggerTechniques.INSTANCE);
    /**
     * sorcerer_chaos_control and elder_chaos_control are separate entries from separate classes,
     * and the same holds for the two chaos regen keys.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_CHAOS_CONTROL = AbilityRegistry.ABILITY_TYPES.register("sorcerer_chaos_control", () -> SorcererChaosControl.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_CHAOS_REGEN = AbilityRegistry.ABILITY_TYPES.register("sorcerer_chaos_regen", () -> SorcererChaosRegen.INSTANCE);
    /**
     * The fire ball, fire rain and magma meteorite skills come from the sorcerer fire package and
     * are registered together.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_FIRE_BALL = AbilityRegistry.ABILITY_TYPES.register("sorcerer_fire_ball", () -> SorcererFireBall.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_FIRE_RAIN = AbilityRegistry.ABILITY_TYPES.register("sorcerer_fire_rain", () -> SorcererFireRain.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_MAGMA_METEORITE = AbilityRegistry.ABILITY_TYPES.register("sorcerer_magma_meteorite", () -> SorcererMagmaMeteorite.INSTANCE);
    /**
     * The magic barrier is the only entry from its package, and the self-healing and healer skills
     * follow it as a pair.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_MAGIC_BARRIER = AbilityRegistry.ABILITY_TYPES.register("sorcerer_magic_barrier", () -> SorcererMagicBarrier.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_SELF_HEALING = AbilityRegistry.ABILITY_TYPES.register("sorcerer_self_healing", () -> SorcererSelfHealing.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_HEALER = AbilityRegistry.ABILITY_TYPES.register("sorcerer_healer", () -> SorcererHealer.INSTANCE);
    /**
     * The electric cloud is the single entry registered from its package.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_ELECTRIC_CLOUD = AbilityRegistry.ABILITY_TYPES.register("sorcerer_electric_cloud", () -> SorcererElectricCloud.INSTANCE);
    /**
     * The push and the attraction orb come from the sorcerer air package and close the sorcerer
     * group.
     */
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_PUSH = AbilityRegistry.ABILITY_TYPES.register("sorcerer_push", () -> SorcererPush.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> SORCERER_ATTRACTION_ORB = AbilityRegistry.ABILITY_TYPES.register("sorcerer_attraction_orb", () -> SorcererAttractionOrb.INSTANCE);


    /**
     * Bard songs are registered as song and intensity pairs. The field names drop the bard_ prefix
     * that the keys carry, so HEALING_SONG resolves witcherworld:bard_healing_song.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HEALING_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_healing_song", () -> BardHealingSong.INSTANCE);
    /**
     * Holder names such as HEALING_INTENSITY sit beside witcher holders such as AARD_INTENSITY.
     * Only the bard_ key prefix marks this one as a bard entry.
     */
    public static final DeferredHolder<AbilityType, AbilityType> HEALING_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("bard_healing_intensity", () -> HealingIntensity.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> MINOR_QUEN_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_minor_quen_song", () -> MinorQuenSong.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> MINOR_QUEN_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("bard_minor_quen_intensity", () -> MinorQuenIntensity.INSTANCE);
    /**
     * The resistance pair follows the same layout as the healing and minor quen pairs: a song
     * entry, then its intensity entry.
     */
    public static final DeferredHolder<AbilityType, AbilityType> RESISTANCE_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_resistance_song", () -> ResistanceSong.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> RESISTANCE_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("bard_resistance_intensity", () -> ResistanceIntensity.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> REST_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_rest_song", () -> RestSong.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> REST_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("bard_rest_intensity", () -> RestIntensity.INSTANCE);
    /**
     * The reflexes and discord pairs keep the song-then-intensity order, each from its own
     * package.
     */
    public static final DeferredHolder<AbilityType, AbilityType> REFLEXES_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_reflexes_song", () -> ReflexesSong.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> REFLEXES_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("bard_reflexes_intensity", () -> ReflexesIntensity.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DISCORD_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_discord_song", () -> DiscordSong.INSTANCE);
    public static final DeferredHolder<AbilityType, AbilityType> DISCORD_INTENSITY =  AbilityRegistry.ABILITY_TYPES.register("bard_discord_intensity", () -> DiscordIntensity.INSTANCE);
    /**
     * The Yrden pair differs from the other bard pairs because its second entry is a trap, not an
     * intensity.
     */
    public static final DeferredHolder<AbilityType, AbilityType> MINOR_YRDEN_SONG =  AbilityRegistry.ABILITY_TYPES.register("bard_minor_yrden_song", () -> MinorYrdenSong.INSTANCE);
    /**
     * The field says MINOR_YRDEN_TRAP, but the key is bard_yrden_trap, without minor_. Code that
     * looks the entry up by ID must use the key as written here.
     */
    public static final DeferredHolder<AbilityType, AbilityType> MINOR_YRDEN_TRAP =  AbilityRegistry.ABILITY_TYPES.register("bard_yrden_trap", () -> MinorYrdenTrap.INSTANCE);

}

/*
 * Declares every sound event the mod owns as deferred entries of the game's sound-event registry,
 * all under the witcherworld namespace. Each field queues a supplier with SOUNDS. That supplier
 * builds a variable-range SoundEvent whose location path repeats the name passed to register, so
 * witcherworld:bard names both the registry entry and the event. Nothing is built until SOUNDS is
 * hooked to the mod event bus and the registry event runs; only then does each DeferredHolder
 * resolve to its event. The final field wraps two of these holders into a block sound type, so it
 * depends on them being declared above it.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.common.util.DeferredSoundType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static fields. The first use of the class runs their initialisers top to bottom,
 * calling SOUNDS.register once per field, which fixes the order in which entries are queued.
 */
public class SoundRegistry {
    /**
     * Single register that every holder below is added to. It has to be passed to the mod event
     * bus during mod construction; otherwise no holder binds and calling get on any of them
     * throws. A register call with a name already used here is rejected with an exception, as is
     * any register call made after the registry event has fired.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "witcherworld");

    //MUSIC
    public static final DeferredHolder<SoundEvent, SoundEvent> BARD = SOUNDS.register("bard",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard")));

    /**
     * Variable-range events have no fixed reach. The game derives it from the volume each play
     * call passes: 16 blocks up to volume 1, and 16 times the volume above that. So volume 1.0
     * reaches 16 blocks and volume 2.5 reaches 40.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LUTE_A = SOUNDS.register("lute_note_a",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "lute_note_a")));
    /**
     * The lute holders share one pattern and differ only by note suffix. Callers choose a note by
     * holder, so their declaration order has no effect on lookup.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LUTE_B = SOUNDS.register("lute_note_b",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "lute_note_b")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LUTE_C = SOUNDS.register("lute_note_c",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "lute_note_c")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LUTE_E = SOUNDS.register("lute_note_e",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "lute_note_e")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LUTE_F = SOUNDS.register("lute_note_f",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "lute_note_f")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LUTE_G = SOUNDS.register("lute_note_g",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "lute_note_g")));

    /**
     * The string given to register and the path inside ResourceLocation are identical here and in
     * every other field. Keeping them equal keeps the event's own location in step with its
     * registry key, so the client looks up the sounds.json entry under that same id.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CONTRACT_COMPLETED = SOUNDS.register("contract_completed",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "contract_completed")));

    /**
     * The full id is witcherworld:level_up, which differs from any vanilla sound of a similar name
     * by namespace, so both can be registered side by side.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LEVEL_UP = SOUNDS.register("level_up",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "level_up")));

    //SIGNS
    public static final DeferredHolder<SoundEvent, SoundEvent> IGNI = SOUNDS.register("igni",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "igni")));

    /**
     * Sign sounds are built exactly like the music entries; their loudness, pitch and therefore
     * reach are set by whichever code plays them, not here.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AARD = SOUNDS.register("aard",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "aard")));

    public static final DeferredHolder<SoundEvent, SoundEvent> QUEN = SOUNDS.register("quen",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "quen")));

    public static final DeferredHolder<SoundEvent, SoundEvent> YRDEN = SOUNDS.register("yrden",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden")));

    public static final DeferredHolder<SoundEvent, SoundEvent> AXII = SOUNDS.register("axii",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "axii")));


    //ITEMS
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISTLE = SOUNDS.register("whistle",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "whistle")));


    //MOBS
    public static final DeferredHolder<SoundEvent, SoundEvent> BANSHEE_AMBIENT = SOUNDS.register("banshee_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "banshee_ambient")));

    /**
     * DeferredHolder is both a Supplier of the SoundEvent and a registry Holder of it, so it can
     * be handed straight to APIs wanting either. Calling get on it before registration has bound
     * it throws.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BANSHEE_HIT = SOUNDS.register("banshee_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "banshee_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> BANSHEE_DEAD = SOUNDS.register("banshee_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "banshee_dead")));

    public static final DeferredHolder<SoundEvent, SoundEvent> BANSHEE_CLON_DEAD = SOUNDS.register("banshee_clon_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "banshee_clon_dead")));

    public static final DeferredHolder<SoundEvent, SoundEvent> NOONWRAITH_AMBIENT = SOUNDS.register("noonwraith_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> NOONWRAITH_HIT = SOUNDS.register("noonwraith_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> NOONWRAITH_HIT_INV = SOUNDS.register("noonwraith_hit_inv",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith_hit_inv")));

    public static final DeferredHolder<SoundEvent, SoundEvent> NOONWRAITH_DEAD = SOUNDS.register("noonwraith_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith_dead")));

    public static final DeferredHolder<SoundEvent, SoundEvent> NOONWRAITH_CLON_DEAD = SOUNDS.register("noonwraith_clon_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "noonwraith_clon_dead")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WRAITH_AMBIENT = SOUNDS.register("wraith_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WRAITH_HIT = SOUNDS.register("wraith_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WRAITH_HIT_INV = SOUNDS.register("wraith_hit_inv",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith_hit_inv")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WRAITH_DEAD = SOUNDS.register("wraith_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith_dead")));

    /**
     * ResourceLocation paths accept only lower-case letters, digits and a few symbols such as
     * underscore, so an upper-case or spaced name would throw. Because the location is created
     * inside the supplier, that failure appears during registration rather than when the class
     * loads.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> WRAITH_LANTERN_HIT = SOUNDS.register("wraith_lantern_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith_lantern_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WRAITH_SWORD_HIT = SOUNDS.register("wraith_sword_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wraith_sword_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DROWNER_AMBIENT = SOUNDS.register("drowner_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "drowner_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DROWNER_HIT = SOUNDS.register("drowner_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "drowner_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DROWNER_DEAD = SOUNDS.register("drowner_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "drowner_dead")));

    /**
     * Each creature gets separate ambient, hit and dead events rather than sharing one, so a
     * resource pack can replace one creature's sounds by id without affecting the others.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> WOLF_AMBIENT = SOUNDS.register("wolf_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wolf_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WOLF_HIT = SOUNDS.register("wolf_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wolf_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> WOLF_DEAD = SOUNDS.register("wolf_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "wolf_dead")));

    public static final DeferredHolder<SoundEvent, SoundEvent> ARACHA_AMBIENT = SOUNDS.register("aracha_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "aracha_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> ARACHA_HIT = SOUNDS.register("aracha_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "aracha_hit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> ARACHA_DEAD = SOUNDS.register("aracha_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "aracha_dead")));

    public static final DeferredHolder<SoundEvent, SoundEvent> ARACHA_GRAB = SOUNDS.register("aracha_grab",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "aracha_grab")));
    public static final DeferredHolder<SoundEvent, SoundEvent> ARACHA_COBWEB = SOUNDS.register("aracha_cobweb",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "aracha_cobweb")));

    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_AMBIENT = SOUNDS.register("leshen_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_ambient")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_HIT = SOUNDS.register("leshen_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_hit")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_DEAD = SOUNDS.register("leshen_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_dead")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_WOLFS = SOUNDS.register("leshen_wolfs",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_wolfs")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_TP = SOUNDS.register("leshen_tp",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_tp")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_CAST_ROOTS = SOUNDS.register("leshen_cast_roots",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_cast_roots")));
    public static final DeferredHolder<SoundEvent, SoundEvent> LESHEN_ROOTS = SOUNDS.register("leshen_roots",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "leshen_roots")));

    public static final DeferredHolder<SoundEvent, SoundEvent> BIG_EXPLOSION = SOUNDS.register("big_explosion",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "big_explosion")));

    public static final DeferredHolder<SoundEvent, SoundEvent> HARPY_AMBIENT = SOUNDS.register("harpy_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "harpy_ambient")));
    public static final DeferredHolder<SoundEvent, SoundEvent> HARPY_HIT = SOUNDS.register("harpy_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "harpy_hit")));
    public static final DeferredHolder<SoundEvent, SoundEvent> HARPY_DEAD = SOUNDS.register("harpy_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "harpy_dead")));


    public static final DeferredHolder<SoundEvent, SoundEvent> KIKIMORE_AMBIENT = SOUNDS.register("kikimore_ambient",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_ambient")));
    public static final DeferredHolder<SoundEvent, SoundEvent> KIKIMORE_HIT = SOUNDS.register("kikimore_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_hit")));
    public static final DeferredHolder<SoundEvent, SoundEvent> KIKIMORE_DEAD = SOUNDS.register("kikimore_dead",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_dead")));


    //BLOCKS
    public static final DeferredHolder<SoundEvent, SoundEvent> KIKIMORE_EGG_PLACE = SOUNDS.register("kikimore_egg_place",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_egg_place")));
    /**
     * Together with the place event declared just above, this holder fills the break and place
     * slots of KIKIMORE_EGG at the end of the class.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> KIKIMORE_EGG_BREAK = SOUNDS.register("kikimore_egg_break",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "kikimore_egg_break")));


    /**
     * Also variable range, so music played loudly carries far; for example, volume 4.0 gives a
     * 64-block reach.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> COMBAT_MUSIC = SOUNDS.register("combat_music",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("witcherworld", "combat_music")));

    /**
     * Arguments go volume, pitch, then the break, step, place, hit and fall sounds. Both scales
     * are 1.0, so events play as recorded. Step, hit and fall use SoundEvents.EMPTY, leaving those
     * actions silent. The two holders are passed as suppliers and read only when the type is
     * queried. Even so, this field must stay below them: the qualified names get past Java's
     * forward-reference check, so moving it higher would capture null holders at class
     * initialisation.
     */
    public static final DeferredSoundType KIKIMORE_EGG = new DeferredSoundType(1.0F, 1.0F,
            SoundRegistry.KIKIMORE_EGG_BREAK, () -> SoundEvents.EMPTY, SoundRegistry.KIKIMORE_EGG_PLACE, () -> SoundEvents.EMPTY, () -> SoundEvents.EMPTY);

}

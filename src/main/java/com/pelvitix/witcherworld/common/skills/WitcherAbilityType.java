/*
 * Extends the library ability type with a skill-point cost, an identifier, a mutagen color and a
 * single child link. It also provides static checks that decide whether a player's active class
 * may cast. Every constructor forwards to the parent with a builder ability. When that builder is
 * non-null, the constructor casts it to this type and stores the new ability as its child, so
 * creating a dependent ability wires the parent-to-child link as a side effect. canUseUnknownClass
 * dispatches on the runtime class of the attachment's active class to the matching class-specific
 * check.
 */
package com.pelvitix.witcherworld.common.skills;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.classes.WitcherClass;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.player.Player;

public class WitcherAbilityType extends AbilityType {
    /**
     * Skill points needed to take this ability, stored exactly as passed with no range check.
     */
    public final int requieredPoints;
    public final ResourceLocation id;
    public final MutagenType mutagenType;
    /**
     * Set only by a later ability's constructor that names this one as builder. It stays null
     * until then, and a second dependent ability overwrites the first.
     */
    private AbilityType children;

    /**
     * Shortest form: passive, no chaos cost and mutagen NONE. The builder must be a
     * WitcherAbilityType or null, because the cast below throws ClassCastException for any other
     * AbilityType.
     */
    public WitcherAbilityType(ResourceLocation name, AbilityType builder, int maxLevel, int points) {
        super(name, maxLevel, 0, AbilityType.AbilityCastType.PASSIVE, builder);
        this.requieredPoints = points;
        this.id = name;
        this.mutagenType = MutagenType.NONE;
        if (builder != null)
            ((WitcherAbilityType) builder).children = this;
    }

    public WitcherAbilityType(ResourceLocation name, AbilityType builder, int maxLevel, int points, MutagenType mutagenType) {
        super(name, maxLevel, 0, AbilityType.AbilityCastType.PASSIVE, builder);
        this.requieredPoints = points;
        this.id = name;
        this.mutagenType = mutagenType;
        if (builder != null)
            ((WitcherAbilityType) builder).children = this;
    }

    public WitcherAbilityType(ResourceLocation name, AbilityType builder, int maxLevel, int points, AbilityCastType castType, MutagenType mutagenType) {
        super(name, maxLevel, 0, castType, builder);
        this.requieredPoints = points;
        this.id = name;
        this.mutagenType = mutagenType;
        if (builder != null)
            ((WitcherAbilityType) builder).children = this;
    }

    public WitcherAbilityType(ResourceLocation name, AbilityType builder, int maxLevel, int points, float chaosCost, MutagenType mutagenType) {
        super(name, maxLevel, chaosCost, AbilityCastType.PASSIVE, builder);
        this.requieredPoints = points;
        this.id = name;
        this.mutagenType = mutagenType;
        if (builder != null)
            ((WitcherAbilityType) builder).children = this;
    }

    /**
     * Most general form; the other constructors fix the cast type to PASSIVE or the chaos cost to
     * 0, and the first also fixes the mutagen to NONE.
     */
    public WitcherAbilityType(ResourceLocation name, AbilityType builder, int maxLevel, int points, float chaosCost, AbilityCastType castType, MutagenType mutagenType) {
        super(name, maxLevel, chaosCost, castType, builder);
        this.requieredPoints = points;
        this.id = name;
        this.mutagenType = mutagenType;
        if (builder != null)
            ((WitcherAbilityType) builder).children = this;
    }

    // --- REQUISITI DI MANTENIMENTO ---

    // Requisiti per WitcherClass (Segni)
    public static boolean canWitcherCastSign(PlayerClassAttachment attachment, WitcherClass playerClass, Player player) {
        // Requires standing on the ground and stamina at exactly 100, so any stamina below full
        // blocks the sign.
        return player.onGround() && playerClass.getStamina() == 100;
    }

    // Requisiti per OldBloodClass (Magie)
    public static boolean canOldBloodCastSpell(PlayerClassAttachment attachment, OldBloodClass playerClass, Player player) {
        // An uncontrol value of exactly 10 blocks normal casting. That same value is the only one
        // canOldBloodUncontrol accepts, so the two checks never both pass for one class state.
        return !playerClass.isExhausted() && playerClass.getCd() <= 0 && !(playerClass.getUncontrolValue() == 10);
    }

    public static boolean canOldBloodUncontrol(PlayerClassAttachment attachment, OldBloodClass playerClass, Player player) {
        return (playerClass.getUncontrolValue() == 10);
    }

    // Requisiti per SorcererClass (Magie)
    public static boolean canSorcererCastSpell(PlayerClassAttachment attachment, SorcererClass playerClass, Player player) {
        return !playerClass.isExhausted() && playerClass.getCd() <= 0;
    }

    // REQUISITO GENERICO: Usa pattern matching per castare alla classe REALE.
    public static boolean canUseUnknownClass(PlayerClassAttachment attachment, Player player) {
        // Pattern switch on the runtime class of the active class. A class matching no case
        // returns false, and a null active class throws NullPointerException because there is no
        // case null.
        return switch (attachment.getActiveClass()) {
            // Il pattern 'witcherClass' è castato automaticamente a 'WitcherClass'.
            case WitcherClass witcherClass -> canWitcherCastSign(attachment, witcherClass, player);

            // Il pattern 'oldBloodClass' è castato automaticamente a 'OldBloodClass'.
            case OldBloodClass oldBloodClass -> canOldBloodCastSpell(attachment, oldBloodClass, player);

            // Il pattern 'sorcererClass' è castato automaticamente a 'SorcererClass'.
            case SorcererClass sorcererClass -> canSorcererCastSpell(attachment, sorcererClass, player);

            default -> false;
        };
    }

    /**
     * Converts seconds to game ticks at 20 per second; for example, 3 seconds gives 60 ticks.
     */
    protected static int setCoolDown(int seconds) {
        return 20 * seconds;
    }

    /**
     * Returns the one dependent ability registered against this one, or null if none has been
     * constructed.
     */
    public AbilityType getChildren() {
        return children;
    }

    /**
     * Each constant pairs a display name with a fully opaque ARGB color built by FastColor.
     */
    public enum MutagenType {
        NONE("None", FastColor.ARGB32.color(0xFF, 130, 130, 130)),
        RED("Red", FastColor.ARGB32.color(0xFF, 201, 0, 0)),
        GREEN("Green", FastColor.ARGB32.color(0xFF, 0, 201, 20)),
        BLUE("Blue", FastColor.ARGB32.color(0xFF, 0, 20, 201));

        final String name;
        final int color;

        MutagenType(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }
    }
}

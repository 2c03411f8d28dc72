/*
 * Declares the client-side HUD settings as a NeoForge ModConfigSpec. The static block builds the
 * spec once: configure creates a fresh Builder, passes it to the constructor, and then builds the
 * spec from whatever the constructor defined. The constructor's main effect is to assign the
 * static value handles, so rendering code reads the current settings through those handles' get()
 * calls. SPEC holds the finished spec and INSTANCE holds the object that filled it. Every key sits
 * under the single "Hud" section.
 */
package com.pelvitix.witcherworld;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ClientConfig
{

    /**
     * Defaults to true, so the health and armor HUD draws unless a user turns it off.
     */
    public static ModConfigSpec.BooleanValue playerHealthArmorHudEnabled;

    /**
     * Each HUD element has an X/Y pair of screen offsets. The pair is bounded to 0..999999999, so
     * a negative value fails the spec's range check.
     */
    public static ModConfigSpec.IntValue playerLevelIconX;
    public static ModConfigSpec.IntValue playerLevelIconY;

    public static ModConfigSpec.IntValue playerLevelX;
    public static ModConfigSpec.IntValue playerLevelY;
    public static ModConfigSpec.IntValue playerXpPouchX;
    public static ModConfigSpec.IntValue playerXpPouchY;
    public static ModConfigSpec.IntValue playerXpX;
    public static ModConfigSpec.IntValue playerXpY;

    public static ModConfigSpec.IntValue playerSpellsX;
    public static ModConfigSpec.IntValue playerSpellsY;

    public static ModConfigSpec.IntValue toxicityX;
    public static ModConfigSpec.IntValue toxicityY;

    public static ModConfigSpec.IntValue playerUncontrolX;
    public static ModConfigSpec.IntValue playerUncontrolY;

    public static ModConfigSpec.IntValue playerChaosX;
    public static ModConfigSpec.IntValue playerChaosY;
    /**
     * This is a double scale factor, unlike the integer offsets around it. It defaults to 0.45 and
     * accepts values from 0 up to 999999999.
     */
    public static ModConfigSpec.DoubleValue playerChaosScale;



    /**
     * Both fields are final and are assigned exactly once, in the static block below.
     */
    public static final ClientConfig INSTANCE;
    public static final ModConfigSpec SPEC;



    static {

        // configure calls ClientConfig::new with the builder and only then builds the spec. Every
        // define must therefore run inside the constructor, or it will not be part of SPEC.
        final Pair<ClientConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(ClientConfig::new);

        SPEC = specPair.getRight();
        INSTANCE = specPair.getLeft();
    }

    /**
     * The order of calls between push("Hud") and pop() sets the key layout of the config file. For
     * example, the level icon defaults to (3, 3) and the level text to (38, 9).
     */
    public ClientConfig(final ModConfigSpec.Builder builder) {

        // Hud
        builder.push("Hud");
        playerHealthArmorHudEnabled = builder
                .comment("Render the player's health and armor hud.")
                .define("playerHealthArmorHudEnabled", true);
        playerLevelIconX =
                builder
                        .comment("Define Player Icon X.")
                        .defineInRange("playerLevelIconX", 3, 0, 999999999);
        playerLevelIconY =
                builder
                        .comment("Define Player Icon Y.")
                        .defineInRange("playerLevelIconY", 3, 0, 999999999);
        playerLevelX =
                builder
                        .comment("Define Player Level X.")
                        .defineInRange("playerLevelX", 38, 0, 999999999);
        playerLevelY =
                builder
                        .comment("Define Player Level Y.")
                        .defineInRange("playerLevelY", 9, 0, 999999999);
        playerXpPouchX =
                builder
                        .comment("Define Player Xp Pouch X.")
                        .defineInRange("playerXpPouchX", 90, 0, 999999999);
        playerXpPouchY =
                builder
                        .comment("Define Player Xp Pouch Y.")
                        .defineInRange("playerXpPouchY", 32, 0, 999999999);
        playerXpX =
                builder
                        .comment("Define Player Xp X.")
                        .defineInRange("playerXpX", 38, 0, 999999999);
        playerXpY =
                builder
                        .comment("Define Player Xp Y.")
                        .defineInRange("playerXpY", 22, 0, 999999999);
        playerSpellsX =
                builder
                        .comment("Define Player Spells X.")
                        .defineInRange("playerSpellsX", 11, 0, 999999999);
        playerSpellsY =
                builder
                        .comment("Define Player Spells Y.")
                        .defineInRange("playerSpellsY", 40, 0, 999999999);
        toxicityX =
                builder
                        .comment("Define Player Toxicity X.")
                        .defineInRange("toxicityX", 25, 0, 999999999);
        toxicityY =
                builder
                        .comment("Define Player Toxicity Y.")
                        .defineInRange("toxicityY", 30, 0, 999999999);
        playerChaosX =
                builder
                        .comment("Define Player Chaos X.")
                        .defineInRange("playerChaosX", 40, 0, 999999999);
        playerChaosY =
                builder
                        .comment("Define Player Chaos Y.")
                        .defineInRange("playerChaosY", 30, 0, 999999999);
        // The bounds use the D suffix so that the double overload of defineInRange is chosen. That
        // is why this handle is a DoubleValue with default 0.45.
        playerChaosScale =
                builder
                        .comment("Define Player Chaos Scale.")
                        .defineInRange("playerChaosScale", 0.45, 0D, 999999999D);
        // The Uncontrol keys are defined after Chaos even though their fields are declared
        // earlier. The file order follows the define calls, not the field declarations.
        playerUncontrolX =
                builder
                        .comment("Define Player Uncontrol X.")
                        .defineInRange("playerUncontrolX", 234, 0, 999999999);
        playerUncontrolY =
                builder
                        .comment("Define Player Uncontrol Y.")
                        .defineInRange("playerUncontrolY", 218, 0, 999999999);
        // Closes the "Hud" section opened by push. Push and pop must stay balanced so the builder
        // is back at the root when the spec is built.
        builder.pop();
    }
}

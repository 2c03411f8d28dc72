/*
 * Defines a three-level upgrade costing 32 points, registered as the child of
 * DiscordSong.INSTANCE, whose level sets a flat damage bonus for the song.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.discord;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DiscordIntensity extends WitcherAbilityType {
    public static int maxLevel = 3;
    public static final DiscordIntensity INSTANCE = new DiscordIntensity();

    public DiscordIntensity() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_discord_intensity"), DiscordSong.INSTANCE, maxLevel,32, MutagenType.BLUE);
    }

    /**
     * Levels 1, 2 and 3 give 2, 5 and 15; any other level, including 0, gives 2.
     */
    public static int getDamagePerLevel(int level) {
        return switch (level) {
            case 1 -> 2;
            case 2 -> 5;
            case 3 -> 15;
            default -> 2;
        };
    }
}

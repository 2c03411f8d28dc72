/*
 * Fills the mob-type table for data generation. registerMobTypes makes one addMobType call per
 * entity id: first the mod's own mobs, each with its own list, then vanilla mobs whose ids are
 * built by prefixing "minecraft:" to names grouped by a shared type list. Each list holds a sword
 * class, optionally followed by a family and sign or smart tags.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import java.util.List;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Mob types of the mod's mobs and of vanilla's hostile ones. "monster" takes the silver sword's
 * bonus hit and "human" the steel one's; the family names the oil that works on the mob; a sign
 * name ("igni", "aard", "yrden") gives that sign's bonus against it; "smart" mobs can be turned by
 * Axii. Every mob not listed is a "creature".
 */
public class MobTypesGenerator extends MobTypesProvider {
    public MobTypesGenerator(PackOutput gen, String modId, ExistingFileHelper helper) {
        super(gen, modId, helper);
    }

    @Override
    public void registerMobTypes() {
        addMobType("witcherworld:drowner", List.of("monster", "necrophage", "igni"));
        addMobType("witcherworld:foglet", List.of("monster", "necrophage", "yrden"));
        addMobType("witcherworld:banshee", List.of("monster", "specter", "yrden"));
        addMobType("witcherworld:noonwraith", List.of("monster", "specter", "yrden"));
        addMobType("witcherworld:wraith", List.of("monster", "specter", "yrden"));
        addMobType("witcherworld:aracha", List.of("monster", "insectoid", "igni"));
        addMobType("witcherworld:kikimore_warrior", List.of("monster", "insectoid", "igni"));
        addMobType("witcherworld:kikimore_worker", List.of("monster", "insectoid", "igni"));
        addMobType("witcherworld:harpy", List.of("monster", "hybrid", "aard"));
        addMobType("witcherworld:leshen", List.of("monster", "relict", "igni"));
        // Wolves are listed as creatures even though unlisted mobs default to that, because
        // listing them is what attaches the beast family and the igni bonus.
        addMobType("witcherworld:wolf", List.of("creature", "beast", "igni"));
        // Same beast family as the wolf but without igni, so no sign gets a bonus against it.
        addMobType("witcherworld:witcher_wolf", List.of("creature", "beast"));
        addMobType("witcherworld:bandit", List.of("human", "smart"));
        addMobType("witcherworld:peasant", List.of("human", "smart"));
        addMobType("witcherworld:villager_npc", List.of("human", "smart"));

        // Each loop gives every name in its group the same list; to add a vanilla mob to a group,
        // add its name to the group.
        for (String undead : List.of("zombie", "husk", "drowned", "zombie_villager", "zombified_piglin", "zoglin")) {
            addMobType("minecraft:" + undead, List.of("monster", "necrophage"));
        }
        for (String risen : List.of("skeleton", "stray", "bogged", "wither_skeleton", "wither")) {
            addMobType("minecraft:" + risen, List.of("monster", "cursed"));
        }
        for (String crawler : List.of("spider", "cave_spider", "silverfish", "endermite")) {
            addMobType("minecraft:" + crawler, List.of("monster", "insectoid"));
        }
        for (String elemental : List.of("blaze", "breeze", "slime", "magma_cube")) {
            addMobType("minecraft:" + elemental, List.of("monster", "elementa"));
        }
        for (String ghost : List.of("ghast", "vex")) {
            addMobType("minecraft:" + ghost, List.of("monster", "specter"));
        }
        for (String flyer : List.of("phantom", "ender_dragon")) {
            addMobType("minecraft:" + flyer, List.of("monster", "draconid"));
        }
        for (String ancient : List.of("enderman", "guardian", "elder_guardian", "shulker", "warden")) {
            addMobType("minecraft:" + ancient, List.of("monster", "relict"));
        }
        for (String brute : List.of("ravager", "piglin_brute")) {
            addMobType("minecraft:" + brute, List.of("monster", "ogroid"));
        }
        // Listed apart from piglin_brute because only the piglin also gets smart.
        addMobType("minecraft:piglin", List.of("monster", "ogroid", "smart"));
        // Creeper gets a sword class but no family, so no oil is named for it.
        addMobType("minecraft:creeper", List.of("monster"));
        // Hoglin is a creature of the beast family, unlike the zoglin, which is grouped with the
        // necrophages.
        addMobType("minecraft:hoglin", List.of("creature", "beast"));
        // Witches are grouped with the illagers as human and smart.
        for (String illager : List.of("witch", "pillager", "vindicator", "evoker", "illusioner")) {
            addMobType("minecraft:" + illager, List.of("human", "smart"));
        }
    }
}

/*
 * Has an empty init(), so calling it registers no quests at all.
 */
package com.pelvitix.witcherworld.core.registry.quests;

public class MainQuestPath {

    public static void init() {

    }
}

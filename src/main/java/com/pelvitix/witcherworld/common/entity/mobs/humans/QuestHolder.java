/*
 * Contract for objects that expose a Quest of any type through getQuest.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.pelvitix.bjornlib.quest.types.Quest;

public interface QuestHolder {
    Quest<?> getQuest();
}

/*
 * Holds the codecs that turn the polymorphic dialogue entries and entry conditions into tagged
 * data and back. Each value is written as a map with a "type" string naming an enum constant and a
 * "data" object holding the concrete record's fields, for example
 * {"type":"QUEST_UNLOCKED","data":{"questId":...,"isUnlocked":true,"jumpToNext":false}}. On
 * encode, an instanceof chain picks the tag. On decode, the tag selects the concrete record codec.
 * Adding a new entry or condition type needs a new enum constant, a new instanceof branch and a
 * new switch case.
 */
package com.pelvitix.witcherworld.core.dialogue;

import com.pelvitix.witcherworld.core.dialogue.conditions.FactionCondition;
import com.pelvitix.witcherworld.core.dialogue.conditions.IDialogueEntryCondition;
import com.pelvitix.witcherworld.core.dialogue.conditions.QuestCompletedCondition;
import com.pelvitix.witcherworld.core.dialogue.conditions.QuestUnlockedCondition;
import com.pelvitix.witcherworld.core.dialogue.entries.IDialogueEntry;
import com.pelvitix.witcherworld.core.dialogue.entries.QuestEntry;
import com.pelvitix.witcherworld.core.dialogue.entries.TextEntry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

public class DialogueCodecs {

    /**
     * On encode, the first function maps the runtime class to its tag. On decode, the second
     * function maps the tag back to the codec that reads "data".
     */
    public static final Codec<IDialogueEntry> DIALOGUE_ENTRY_CODEC = Codec.STRING.dispatch(
            entry -> {
                // Any implementation other than these two cannot be encoded and throws here
                // instead of producing output.
                if (entry instanceof TextEntry) return EntryType.TEXT.name();
                else if (entry instanceof QuestEntry) return EntryType.QUEST.name();
                else throw new IllegalStateException("Unknown dialogue entry type: " + entry.getClass().getName());
            },

            type -> {
                // valueOf needs the exact constant name, so "text" or an unknown tag throws
                // IllegalArgumentException rather than matching.
                return switch (EntryType.valueOf(type)) {
                    case TEXT -> {
                        // flatXmap widens TextEntry to the interface on decode without a check. On
                        // encode it narrows back, and reports an error if the value is not a
                        // TextEntry.
                        yield TextEntry.CODEC.fieldOf("data").flatXmap(DataResult::success,
                                dialogue -> {
                                    if (dialogue instanceof TextEntry text) return DataResult.success(text);
                                    return DataResult.error(() -> "Incorrect type for TextEntry codec");
                                });
                    }
                    case QUEST -> {
                        yield QuestEntry.CODEC.fieldOf("data").flatXmap(DataResult::success,
                                dialogue -> {
                                    if (dialogue instanceof QuestEntry quest) return DataResult.success(quest);
                                    return DataResult.error(() -> "Incorrect type for QuestEntry codec");
                                });
                    }
                };
            });

    /**
     * Same tagged layout as the entry codec, but the tag comes from ConditionType.
     */
    public static final Codec<IDialogueEntryCondition> DIALOGUE_CONDITION_CODEC = Codec.STRING.dispatch(
            entry -> {
                if (entry instanceof FactionCondition) return ConditionType.FACTION.name();
                else if (entry instanceof QuestUnlockedCondition) return ConditionType.QUEST_UNLOCKED.name();
                else if (entry instanceof QuestCompletedCondition) return ConditionType.QUEST_COMPLETED.name();
                else
                    throw new IllegalStateException("Unknown dialogue condition type: " + entry.getClass().getName());
            },

            type -> {
                // The tags FACTION, QUEST_UNLOCKED and QUEST_COMPLETED must match the enum names
                // exactly.
                return switch (ConditionType.valueOf(type)) {
                    case FACTION -> {
                        yield FactionCondition.CODEC.fieldOf("data").flatXmap(DataResult::success,
                                condition -> {
                                    if (condition instanceof FactionCondition text) return DataResult.success(text);
                                    return DataResult.error(() -> "Incorrect type for FactionCondition codec");
                                });
                    }
                    case QUEST_UNLOCKED -> {
                        yield QuestUnlockedCondition.CODEC.fieldOf("data").flatXmap(DataResult::success,
                                condition -> {
                                    if (condition instanceof QuestUnlockedCondition quest)
                                        return DataResult.success(quest);
                                    return DataResult.error(() -> "Incorrect type for QuestUnlockedCondition codec");
                                });
                    }
                    case QUEST_COMPLETED -> {
                        yield QuestCompletedCondition.CODEC.fieldOf("data").flatXmap(DataResult::success,
                                condition -> {
                                    if (condition instanceof QuestCompletedCondition quest)
                                        return DataResult.success(quest);
                                    return DataResult.error(() -> "Incorrect type for QuestCompletedCondition codec");
                                });
                    }
                };
            });

    /**
     * The constant names are the literal "type" strings in serialized dialogue, so renaming one
     * breaks existing data.
     */
    public enum EntryType {
        TEXT,
        QUEST
    }

    /**
     * Renaming a constant here likewise changes the condition tag that stored data must use.
     */
    public enum ConditionType {
        FACTION,
        QUEST_UNLOCKED,
        QUEST_COMPLETED
    }
}

/*
 * Picks a random dialogue from getRandomDialogue, giving null when that list is null or empty.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.pelvitix.witcherworld.core.dialogue.Dialogue;

import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.Nullable;

public interface DialogHolder {
    @Nullable
    default Dialogue getDialogue() {
        if (this.getRandomDialogue() != null && !this.getRandomDialogue().isEmpty()) {
            Random random = new Random();
            // The size is the exclusive bound, so the index runs from zero to size minus one.
            int index = random.nextInt(this.getRandomDialogue().size());
            return this.getRandomDialogue().get(index);
        } else {
            return null;
        }
    }

    @Nullable
    List<Dialogue> getRandomDialogue();
}

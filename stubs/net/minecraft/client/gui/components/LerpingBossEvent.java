// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.LerpingBossEvent: only what WitcherWorld uses.
package net.minecraft.client.gui.components;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public class LerpingBossEvent {
    private final UUID id;
    private Component name;
    private float progress;

    public LerpingBossEvent(UUID id, Component name, float progress) {
        this.id = id;
        this.name = name;
        this.progress = progress;
    }

    public UUID getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    /**
     * Gives the stored value; Minecraft eases toward a target.
     */
    public float getProgress() {
        return progress;
    }
}

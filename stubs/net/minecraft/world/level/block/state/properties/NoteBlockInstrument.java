// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.state.properties.NoteBlockInstrument: only what WitcherWorld uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

/**
 * Only three instruments exist here; Minecraft defines many more.
 */
public enum NoteBlockInstrument implements StringRepresentable {
    HARP("harp"),
    BASEDRUM("basedrum"),
    BASS("bass");

    private final String name;

    NoteBlockInstrument(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}

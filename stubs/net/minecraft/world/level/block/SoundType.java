// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.SoundType: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Each constant here carries null for all five sounds, where the game supplies its sound
     * events, so every sound getter below returns null.
     */
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType GRAVEL = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType GRASS = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, null, null, null, null, null);
    public static final SoundType SAND = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType SNOW = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType WET_GRASS = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType SWEET_BERRY_BUSH = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType ROOTED_DIRT = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType HANGING_ROOTS = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType POINTED_DRIPSTONE = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType DRIPSTONE_BLOCK = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType SCULK = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType SCULK_VEIN = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType DEEPSLATE = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType MANGROVE_ROOTS = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType MUD = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    public final float volume;
    public final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public SoundEvent getFallSound() {
        return fallSound;
    }
}

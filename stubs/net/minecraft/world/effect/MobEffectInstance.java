// Stand-in for Minecraft 1.21.1 net.minecraft.world.effect.MobEffectInstance: only what WitcherWorld uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;

    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public boolean is(Holder<MobEffect> effect) {
        return this.effect.value() == effect.value();
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean showIcon() {
        return showIcon;
    }

    public boolean isInfiniteDuration() {
        return duration == INFINITE_DURATION;
    }

    public boolean endsWithin(int ticks) {
        return !isInfiniteDuration() && duration <= ticks;
    }

    public String getDescriptionId() {
        return effect.value().getDescriptionId();
    }

    // Keeps the stronger or longer of this instance and the other one; returns true if anything changed.
    public boolean update(MobEffectInstance other) {
        if (!is(other.effect)) {
            return false;
        }
        boolean changed = false;
        // Vanilla keeps a weaker but longer instance as a hidden effect that takes over when this
        // one ends. Here that instance is dropped, and ambient is copied whenever it differs.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && (other.isInfiniteDuration() || (!isInfiniteDuration() && other.duration > duration))) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    // One game tick of the effect on the entity; returns false once the effect is over.
    public boolean tick(LivingEntity entity) {
        if (duration == 0) {
            return false;
        }
        MobEffect mobEffect = effect.value();
        // For an infinite effect this passes -1 as the duration, where vanilla passes the entity's
        // tickCount. A refused tick ends the effect by returning false, rather than through
        // vanilla's removeEffect call.
        if (mobEffect.shouldApplyEffectTickThisTick(duration, amplifier) && !mobEffect.applyEffectTick(entity, amplifier)) {
            return false;
        }
        if (!isInfiniteDuration()) {
            duration--;
        }
        return duration != 0;
    }

    public void onEffectStarted(LivingEntity entity) {
        effect.value().onEffectStarted(entity, amplifier);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ResourceLocation key = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
        tag.putString("id", String.valueOf(key));
        tag.putInt("duration", duration);
        tag.putInt("amplifier", amplifier);
        tag.putBoolean("ambient", ambient);
        tag.putBoolean("show_particles", visible);
        tag.putBoolean("show_icon", showIcon);
        return tag;
    }

    public static MobEffectInstance load(CompoundTag tag) {
        ResourceLocation key = ResourceLocation.tryParse(tag.getString("id"));
        if (key == null) {
            return null;
        }
        return BuiltInRegistries.MOB_EFFECT.getHolder(key).map(holder -> new MobEffectInstance(holder, tag.getInt("duration"),
                tag.getInt("amplifier"), tag.getBoolean("ambient"), tag.getBoolean("show_particles"), tag.getBoolean("show_icon"))).orElse(null);
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        // Sorts by duration alone, longest first, so an infinite instance (-1) comes last.
        // Vanilla's ordering also weighs ambient, infinity and colour.
        return Integer.compare(other.duration, duration);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance other && effect.value() == other.effect.value() && duration == other.duration
                && amplifier == other.amplifier && ambient == other.ambient && visible == other.visible && showIcon == other.showIcon;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(effect.value(), duration, amplifier, ambient, visible, showIcon);
    }

    @Override
    public String toString() {
        return getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}

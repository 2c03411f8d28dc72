// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.ParticleType: only what WitcherWorld uses.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** A kind of particle; its codecs read and write the options of one particle. */
public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * Stored but never read here; the game's class exposes it through getOverrideLimiter().
     */
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public abstract MapCodec<T> codec();

    public abstract StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();
}

// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.ParticleTypes: only what WitcherWorld uses.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** The game's particle types the mod spawns; they go into the particle type registry when this class loads. */
public final class ParticleTypes {
    public static final SimpleParticleType CRIT = register("crit", new SimpleParticleType(false));
    public static final SimpleParticleType EXPLOSION = register("explosion", new SimpleParticleType(true));
    public static final SimpleParticleType HEART = register("heart", new SimpleParticleType(false));
    public static final SimpleParticleType LAVA = register("lava", new SimpleParticleType(false));
    public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType(false));
    public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParticleType<ItemParticleOption>(false) {
        @Override
        public MapCodec<ItemParticleOption> codec() {
            return ItemStack.CODEC.xmap(stack -> new ItemParticleOption(ParticleTypes.ITEM, stack), ItemParticleOption::getItem).fieldOf("item");
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, ItemParticleOption> streamCodec() {
            return ItemStack.STREAM_CODEC.map(stack -> new ItemParticleOption(ParticleTypes.ITEM, stack), ItemParticleOption::getItem);
        }
    });

    private ParticleTypes() {
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return Registry.register(BuiltInRegistries.<ParticleType<?>>getOrCreate(Registries.PARTICLE_TYPE), ResourceLocation.withDefaultNamespace(name), type);
    }
}

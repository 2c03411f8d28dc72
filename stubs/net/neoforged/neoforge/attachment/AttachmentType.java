// Stand-in for NeoForge 21.1 net.neoforged.neoforge.attachment.AttachmentType: only what WitcherWorld uses.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import org.jetbrains.annotations.Nullable;

/** A kind of data attachment: its default value (made per holder), its serializer and whether it survives death. */
public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValueSupplier;
    @Nullable
    private final IAttachmentSerializer<?, T> serializer;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValueSupplier = builder.defaultValueSupplier;
        this.serializer = builder.serializer;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(holder -> defaultValueSupplier.get());
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) {
        return new Builder<>(defaultValueConstructor);
    }

    T createDefault(IAttachmentHolder holder) {
        return defaultValueSupplier.apply(holder);
    }

    @Nullable
    public IAttachmentSerializer<?, T> serializer() {
        return serializer;
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValueSupplier;
        @Nullable
        private IAttachmentSerializer<?, T> serializer;
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValueSupplier) {
            this.defaultValueSupplier = defaultValueSupplier;
        }

        public <S extends Tag> Builder<T> serialize(IAttachmentSerializer<S, T> serializer) {
            if (this.serializer != null) {
                throw new IllegalStateException("Serializer already set");
            }
            this.serializer = Objects.requireNonNull(serializer);
            return this;
        }

        /** Serializes with the codec over NBT. */
        public Builder<T> serialize(Codec<T> codec) {
            return serialize(new IAttachmentSerializer<Tag, T>() {
                @Override
                public T read(IAttachmentHolder holder, Tag tag, HolderLookup.Provider provider) {
                    // Both methods ignore the provider and use plain NbtOps, while NeoForge runs
                    // the codec through provider.createSerializationContext(NbtOps.INSTANCE), so
                    // codecs needing registry access may fail here.
                    return codec.parse(NbtOps.INSTANCE, tag).getOrThrow();
                }

                @Override
                public Tag write(T attachment, HolderLookup.Provider provider) {
                    return codec.encodeStart(NbtOps.INSTANCE, attachment).getOrThrow();
                }
            });
        }

        public Builder<T> copyOnDeath() {
            if (serializer == null) {
                throw new IllegalStateException("copyOnDeath requires a serializer");
            }
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}

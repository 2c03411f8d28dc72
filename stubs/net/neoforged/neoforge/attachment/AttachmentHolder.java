// Stand-in for NeoForge 21.1 net.neoforged.neoforge.attachment.AttachmentHolder: only what WitcherWorld uses.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps this holder's attachment values. Entities, levels, chunks and block entities extend it.
 * Serialized attachments are stored under their type's registry id.
 */
public abstract class AttachmentHolder implements IAttachmentHolder {
    public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        T value = (T) attachments.get(type);
        if (value == null) {
            value = Objects.requireNonNull(type.createDefault(this), "attachment default must not be null");
            attachments.put(type, value);
        }
        return value;
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) {
        Objects.requireNonNull(data, "attachment value must not be null");
        return (T) attachments.put(type, data);
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) {
        return (T) attachments.remove(type);
    }

    /** Writes every serializable attachment, keyed by its type's registry id; null if there is none. */
    @Nullable
    public CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = null;
        for (Map.Entry<AttachmentType<?>, Object> entry : attachments.entrySet()) {
            Tag written = write(entry.getKey(), entry.getValue(), provider);
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(entry.getKey());
            if (written != null && id != null) {
                if (tag == null) {
                    tag = new CompoundTag();
                }
                tag.put(id.toString(), written);
            }
        }
        return tag;
    }

    /** Reads attachments written by serializeAttachments; unknown ids are skipped. */
    public void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            // ResourceLocation.parse throws on a malformed key, which ends the whole load here,
            // while NeoForge parses with tryParse, logs that key and skips it.
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null && type.serializer() != null) {
                // A serializer that throws here stops the loop and propagates, while NeoForge
                // catches the exception, logs it and goes on reading the other keys.
                read(type, tag.get(key), provider);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag write(AttachmentType<T> type, Object value, HolderLookup.Provider provider) {
        IAttachmentSerializer<?, T> serializer = type.serializer();
        return serializer == null ? null : serializer.write((T) value, provider);
    }

    @SuppressWarnings("unchecked")
    private <T, S extends Tag> void read(AttachmentType<T> type, Tag tag, HolderLookup.Provider provider) {
        IAttachmentSerializer<S, T> serializer = (IAttachmentSerializer<S, T>) type.serializer();
        attachments.put(type, serializer.read(this, (S) tag, provider));
    }
}

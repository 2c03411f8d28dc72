// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.registration.PayloadRegistrar: only what WitcherWorld uses.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Keeps every payload type registered with its stream codec, direction and handler, so the host can list them. */
public class PayloadRegistrar {
    private final String version;
    private final List<Registration<?>> registrations;

    public PayloadRegistrar(String version) {
        this(version, new ArrayList<>());
    }

    private PayloadRegistrar(String version, List<Registration<?>> registrations) {
        this.version = version;
        this.registrations = registrations;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version, registrations);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, Direction.TO_CLIENT);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, Direction.TO_SERVER);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, Direction.BIDIRECTIONAL);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Direction direction) {
        for (Registration<?> existing : registrations) {
            if (existing.type().id().equals(type.id())) {
                throw new IllegalArgumentException("Payload " + type.id() + " registered twice");
            }
        }
        // This stub only records the payload in this list, unlike NeoForge, which also hands it to
        // its network registry so it can be encoded, decoded and passed to the handler.
        registrations.add(new Registration<>(type, codec, handler, direction, version));
        return this;
    }

    public List<Registration<?>> getRegistrations() {
        return Collections.unmodifiableList(registrations);
    }

    public enum Direction {
        TO_CLIENT,
        TO_SERVER,
        BIDIRECTIONAL
    }

    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Direction direction, String version) {
    }
}

/*
 * Holds a per-player map from post UUID to PostBlockEntity.PostData, saved as a list of
 * codec-encoded entries under "postData". addPost inserts a post only once and pushes the whole
 * set to that player's client, and getters return lists by dimension or look posts up by id. Event
 * handlers send a player's data to their own connection with PlayerPostDataSyncPacket on login,
 * respawn, dimension change and when they start tracking another player. The map is carried over
 * when the player entity is cloned.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.common.blocks.entity.post.PostBlockEntity;
import com.pelvitix.witcherworld.core.networking.PlayerPostDataSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.UnknownNullability;

public class PostDataAttachment implements INBTSerializable<CompoundTag> {

    /**
     * Keyed by post id, so each post appears at most once.
     */
    private ConcurrentHashMap<UUID, PostBlockEntity.PostData> allPosts = new ConcurrentHashMap<>();

    /**
     * The holder is ignored; every attachment made this way starts empty.
     */
    public PostDataAttachment(IAttachmentHolder iAttachmentHolder) {
        this(new ConcurrentHashMap<>());
    }

    public PostDataAttachment(ConcurrentHashMap<UUID, PostBlockEntity.PostData> allPosts) {
        // Entries are copied into a new map, so later changes to the argument's map do not reach
        // this one.
        this.allPosts = new ConcurrentHashMap<>(allPosts);
    }

    public ConcurrentHashMap<UUID, PostBlockEntity.PostData> getAllPosts() {
        return allPosts;
    }

    public void addPost(PostBlockEntity.PostData post, Player player) {
        // An id already present is ignored and no packet is sent.
        if(!allPosts.containsKey(post.getId())){
            allPosts.put(post.getId(), post);
            if(!player.level().isClientSide){
                // The packet carries the whole serialized set, not just the added post.
                PacketDistributor.sendToPlayer((ServerPlayer)player, new PlayerPostDataSyncPacket(this.serializeNBT(player.registryAccess()), player.getId()));
            }
        }
    }

    public List<PostBlockEntity.PostData> getPosts() {
        // Stream.toList gives an unmodifiable list, so changes must go through addPost or reset.
        return allPosts.values().stream().toList();
    }

    public void reset(){
        allPosts.clear();
    }

    public List<PostBlockEntity.PostData> getDimensionPosts(ResourceLocation dim){
        // Keeps posts whose dimension equals dim and gives an empty list when none match.
        return allPosts.values().stream().filter(p -> p.getDimension().equals(dim)).toList();
    }

    public PostBlockEntity.PostData getPost(UUID id){
        return allPosts.get(id);
    }

    public void copyFrom(PostDataAttachment other) {
        if(other == null) return;
        // Assigns the other map itself, so both attachments share one map object afterwards.
        this.allPosts = other.allPosts;
    }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();

        ListTag tag = new ListTag();
        for (Map.Entry<UUID, PostBlockEntity.PostData> e : this.allPosts.entrySet()) {
            // Entries that fail to encode and give no partial result are left out of the list.
            PostBlockEntity.PostData.CODEC.encodeStart(NbtOps.INSTANCE, e.getValue()).resultOrPartial().ifPresent(tag::add);
        }
        nbt.put("postData",tag);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        HashMap<UUID, PostBlockEntity.PostData> posts = new HashMap<>();
        ListTag tag = nbt.getList("postData", 10);
        for (int i = 0; i < tag.size(); ++i) {
            CompoundTag data = tag.getCompound(i);
            // getOrThrow makes one bad entry abort the whole load. Because reset runs only after
            // the loop, the existing map is then kept as it was.
            PostBlockEntity.PostData post = PostBlockEntity.PostData.CODEC.parse(NbtOps.INSTANCE, data).getOrThrow();
            posts.put(post.getId(), post);
        }
        // The map is cleared and refilled only after every entry has parsed.
        reset();
        this.allPosts.putAll(posts);
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, PostDataAttachment> {
        @Override
        public @NotNull PostDataAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Only players may hold this data; any other holder fails to load.
            if(holder instanceof Player player){
                PostDataAttachment playerMountDataAttachment = new PostDataAttachment(holder);
                playerMountDataAttachment.deserializeNBT(provider, tag);
                return playerMountDataAttachment;
            } else {
                throw new IllegalArgumentException("Holder is not a Player");
            }
        }

        @Override
        public CompoundTag write(PostDataAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    private static class EventHandler {

        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event){
            PostDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.POST_DATA);
            if(event.getEntity() instanceof Player && !event.getEntity().level().isClientSide){
                ((ServerPlayer) event.getEntity()).connection.send(new PlayerPostDataSyncPacket(attachment.serializeNBT(event.getEntity().registryAccess()), event.getEntity().getId()));
            }
        }

        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event) {
            Player oldPlayer = event.getOriginal();
            oldPlayer.revive();

            PostDataAttachment old = oldPlayer.getData(AttachmentsRegistry.POST_DATA);
            PostDataAttachment newdata = event.getEntity().getData(AttachmentsRegistry.POST_DATA);
            // copyFrom returns without change when old is null.
            newdata.copyFrom(old);
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event){
            PostDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.POST_DATA);
            if(event.getEntity() instanceof Player && !event.getEntity().level().isClientSide){

                ((ServerPlayer) event.getEntity()).connection.send(new PlayerPostDataSyncPacket(attachment.serializeNBT(event.getEntity().registryAccess()), event.getEntity().getId()));
            }
        }

        @SubscribeEvent
        public static void onPlayerStartTrackingEvent(PlayerEvent.StartTracking event) {
            // Reacts only when the tracked target is a player. The packet sent is built from the
            // tracking player's own post data and goes to that player's connection.
            if (!(event.getTarget() instanceof Player)) return;
            if(event.getEntity() instanceof Player && !event.getEntity().level().isClientSide) {
                // This wraps the CompoundTag that we get from the server into our packet
                PostDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.POST_DATA);
                ((ServerPlayer) event.getEntity()).connection.send(new PlayerPostDataSyncPacket(attachment.serializeNBT(event.getEntity().registryAccess()), event.getEntity().getId()));
            }
        }

        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
            final PostDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.POST_DATA);
            if(event.getEntity() instanceof ServerPlayer && !event.getEntity().level().isClientSide) {
                // This wraps the CompoundTag that we get from the server into our packet
                ((ServerPlayer) event.getEntity()).connection.send(new PlayerPostDataSyncPacket(attachment.serializeNBT(event.getEntity().registryAccess()), event.getEntity().getId()));
            }
        }


    }
}

/*
 * Registers per-entity data attachments, each saved with its own serializer or codec and copied to
 * the new player on death, and manages the quest attachments. Quests sit in three slots: a list of
 * held quests, one active quest and a completed list; when nothing is active, the active slot
 * holds the empty quest rather than null. Each helper reads a stored list into a fresh ArrayList,
 * edits it and writes it back with setData, since the stored list may be the immutable default.
 * addQuest shows a toast only on the client.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.client.quest.QuestToast;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.attachments.InCombatAttachment;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.MountOwnerAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerMountDataAttachment;
import com.pelvitix.witcherworld.common.attachments.PostDataAttachment;
import com.pelvitix.witcherworld.common.attachments.WitcherStructureFoundAttachment;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentsRegistry
{
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "witcherworld");
    
    /**
     * copyOnDeath carries the attachment from the dead player to the respawned one, so level,
     * class and the attachments below survive death; serialize makes each one persist with the
     * entity's saved data.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<LevelingAttachment>> PLAYER_LEVEL = ATTACHMENTS.register("player_level", () -> AttachmentType.builder(LevelingAttachment::new).serialize(new LevelingAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerClassAttachment>> PLAYER_CLASS = ATTACHMENTS.register("player_class", () -> AttachmentType.builder(PlayerClassAttachment::new).serialize(new PlayerClassAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<DiagramAttachment>> DIAGRAMS = ATTACHMENTS.register("diagrams", () -> AttachmentType.builder(DiagramAttachment::new).serialize(new DiagramAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<InCombatAttachment>> IN_COMBAT = ATTACHMENTS.register("in_combat", () -> AttachmentType.builder(InCombatAttachment::new).serialize(new InCombatAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<MountOwnerAttachment>> MOUNT_OWNER = ATTACHMENTS.register("mount_owner", () -> AttachmentType.builder(MountOwnerAttachment::new).serialize(new MountOwnerAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerMountDataAttachment>> MOUNT_DATA = ATTACHMENTS.register("mount_data", () -> AttachmentType.builder(PlayerMountDataAttachment::new).serialize(new PlayerMountDataAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PostDataAttachment>> POST_DATA = ATTACHMENTS.register("post_data", () -> AttachmentType.builder(PostDataAttachment::new).serialize(new PostDataAttachment.Serializer()).copyOnDeath().build());
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<WitcherStructureFoundAttachment>> WITCHER_STRUCTURE_FOUND = ATTACHMENTS.register("witcher_structure_found", () -> AttachmentType.builder(WitcherStructureFoundAttachment::new).serialize(new WitcherStructureFoundAttachment.Serializer()).copyOnDeath().build());
    
    /**
     * List::of yields an immutable empty list, so callers copy it before editing; COMPLETED_QUESTS
     * and QUESTS are saved as lists through Quest.CODEC.
     */
    private static final Supplier<List<Quest>> DefaultCompletedQuestList = List::of;
    public static final Supplier<AttachmentType<List<Quest>>> COMPLETED_QUESTS =
            ATTACHMENTS.register("completed_quests", () -> AttachmentType.builder(DefaultCompletedQuestList).serialize(Codec.list(Quest.CODEC)).copyOnDeath().build());
    
    private static final Supplier<List<Quest>> DefaultQuestList = List::of;
    public static final Supplier<AttachmentType<List<Quest>>> QUESTS =
            ATTACHMENTS.register("quests", () -> AttachmentType.builder(DefaultQuestList).serialize(Codec.list(Quest.CODEC)).copyOnDeath().build());
    
    /**
     * The default is the registry's empty quest, looked up through the holder's registry access;
     * the cast means this attachment fits only LivingEntity holders.
     */
    public static final Supplier<AttachmentType<Quest>> ACTIVE_QUEST =
            ATTACHMENTS.register("active_quest", () -> AttachmentType.builder(iAttachmentHolder -> QuestRegistry.getEmpty(((LivingEntity) iAttachmentHolder).registryAccess())).serialize(Quest.CODEC).copyOnDeath().build());
    
    /**
     * Swaps quests by id: the old active quest rejoins the list and the new one leaves it. With
     * list [A, B], active C and new B, the list becomes [A, B, C], then [A, C], and B is active;
     * if the new quest is already active, C is added and then removed, so the list is unchanged.
     * The new quest is stored as passed.
     */
    public static void activateQuest(Player player, Quest newQuest)
    {
        if (newQuest == null) return;
        
        List<Quest> quests = new ArrayList<>(player.getData(AttachmentsRegistry.QUESTS.get()));
        Quest currentActive = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());
        
        // Move old active back to the list
        if (currentActive != null && !currentActive.id.equals(QuestRegistry.EMPTY))
        {
            // Re-adding before the removal below means that reselecting the active quest never
            // duplicates it; the removal drops every entry with a matching id.
            quests.add(currentActive);
        }
        
        // Remove selected quest from list
        quests.removeIf(q -> q.getId().equals(newQuest.getId()));
        
        // Set new active
        player.setData(ACTIVE_QUEST.get(), newQuest);
        player.setData(QUESTS.get(), quests);
    }
    
    /**
     * Appends the active quest to the held list and puts the empty quest in the active slot; a
     * null active quest returns with no change.
     */
    public static void deactivateQuest(Player player)
    {
        Quest activeQuest = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());
        if (activeQuest == null) return;
        
        List<Quest> quests = new ArrayList<>(player.getData(AttachmentsRegistry.QUESTS.get()));
        
        quests.add(activeQuest);
        
        player.setData(ACTIVE_QUEST.get(), QuestRegistry.getEmpty(player.registryAccess()));
        player.setData(QUESTS.get(), quests);
    }
    
    /**
     * Works like deactivateQuest, but the active quest goes to the completed list and the held
     * list is untouched.
     */
    public static void completeQuest(Player player)
    {
        Quest activeQuest = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());
        if (activeQuest == null) return;
        
        List<Quest> quests = new ArrayList<>(player.getData(AttachmentsRegistry.COMPLETED_QUESTS.get()));
        
        quests.add(activeQuest);
        
        player.setData(ACTIVE_QUEST.get(), QuestRegistry.getEmpty(player.registryAccess()));
        player.setData(COMPLETED_QUESTS.get(), quests);
    }
    
    /**
     * Adds the player's own copy of the quest, with its progress reset, once by id: it becomes
     * active if the slot holds the empty quest, or joins the list if not.
     */
    public static void addQuest(Player player, Quest quest)
    {
        if (quest == null) return;
        RegistryOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, player.registryAccess());
        // Encoding and then parsing with registry-aware ops gives a separate Quest, so reset
        // clears progress on this copy alone; getOrThrow throws if either step fails.
        Quest newQuest = Quest.CODEC.encodeStart(ops, quest).flatMap(tag -> Quest.CODEC.parse(ops, tag)).getOrThrow();
        newQuest.reset();
        
        List<Quest> quests = new ArrayList<>(player.getData(AttachmentsRegistry.QUESTS.get()));
        Quest activeQuest = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());
        
        // Duplicates are matched by id against both the held list and the active slot, and a
        // duplicate returns before any toast is shown.
        boolean alreadyExists = quests.stream().anyMatch(q -> q.getId().equals(newQuest.getId()));
        boolean isActive = activeQuest != null && activeQuest.getId().equals(newQuest.getId());
        
        if (alreadyExists || isActive) return; // Prevent duplicates
        
        // The active slot counts as free when it is null or holds the empty quest's id.
        if (activeQuest != null && !activeQuest.getId().equals(QuestRegistry.EMPTY))
        {
            // Already has an active quest, so add to the list
            quests.add(newQuest);
            player.setData(QUESTS.get(), quests);
        } else
        {
            // No active quest, set as active
            player.setData(ACTIVE_QUEST.get(), newQuest);
        }
        
        // The toast is shown only on the logical client, since showToast uses the client Minecraft
        // instance.
        if (player.level().isClientSide)
        {
            showToast(newQuest);
        }
    }
    
    /**
     * Drops every held quest whose id matches and empties the active slot if it matches too; the
     * held list is written back even when nothing was removed.
     */
    public static void removeQuest(Player player, Quest questToRemove)
    {
        if (questToRemove == null) return;
        
        List<Quest> quests = new ArrayList<>(player.getData(AttachmentsRegistry.QUESTS.get()));
        Quest activeQuest = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());
        
        // Try removing from the stored list
        quests.removeIf(q -> q.getId().equals(questToRemove.getId()));
        
        // If it was the active quest, clear it
        if (activeQuest != null && activeQuest.getId().equals(questToRemove.getId()))
        {
            player.setData(ACTIVE_QUEST.get(), QuestRegistry.getEmpty(player.registryAccess()));
        }
        
        player.setData(QUESTS.get(), quests);
    }
    
    @OnlyIn(Dist.CLIENT)
    public static void showToast(Quest quest)
    {
        // Queues a QuestToast on the client's toast manager.
        Minecraft.getInstance().getToasts().addToast(new QuestToast(quest));
    }
    
}

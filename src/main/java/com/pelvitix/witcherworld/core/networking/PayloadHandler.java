/*
 * Static receive handlers for the mod's network payloads, each of which queues its work with
 * context.enqueueWork so it runs on the game thread rather than the network thread. Handlers that
 * write attachments, song state maps or registries from a packet mirror data the other side sends.
 * Handlers that cast to ServerPlayer or ServerLevel carry out player requests such as crafting,
 * teleporting, party changes, bounty contracts and ability edits. Some server handlers answer by
 * sending a packet back: handleConsumePotion and handleToAllClientsPlayerAbilities both emit
 * UpdatePlayerAbilitiesPacket, which handlePlayerAbilities applies on arrival. Shared state is
 * held outside this class, in player attachments, static maps on the song classes, and static
 * registries.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.bjornlib.BjornLibImpl;
import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.MountManager;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.blocks.PostBlock;
import com.pelvitix.witcherworld.common.blocks.entity.BountyBoardEntity;
import com.pelvitix.witcherworld.common.blocks.entity.ConnectorBlockEntity;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.entity.mobs.humans.AbstractHuman;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.item.MedallionItem;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.item.WitcherPotionItem;
import com.pelvitix.witcherworld.common.skills.bard.songs.discord.DiscordSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.heal.BardHealingSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.quen.MinorQuenSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.reflexes.ReflexesSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.resistance.ResistanceSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.rest.RestSong;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererFireRain;
import com.pelvitix.witcherworld.common.world.factions.FactionReputationData;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.WitcherWorldChunkGenerator;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.networking.data.BestiarySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.CategorySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.ContractSyncPacket;
import com.pelvitix.witcherworld.core.networking.data.MobTypesSyncPacket;
import com.pelvitix.witcherworld.core.networking.data.RecipeTradeSyncPacket;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.BestiaryRegistry;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3d;

/**
 * Holds no instance state, so every handler reads only its message, the context's player and that
 * player's level.
 */
public class PayloadHandler {

    /* Post */
    public static void handlePostData(PlayerPostDataSyncPacket msg, IPayloadContext context){
        // The entity is found by the id in msg.actualPlayer() inside the receiver's level, so the
        // data can belong to any loaded player, not only the receiver. If that id is not loaded or
        // is not a Player, the packet is dropped.
        context.enqueueWork(()->{
            Entity entity = context.player().level().getEntity(msg.actualPlayer());
            if(entity instanceof Player player){
                // deserializeNBT overwrites the existing post attachment in place rather than
                // creating a new one.
                player.getData(AttachmentsRegistry.POST_DATA).deserializeNBT(player.registryAccess(),msg.compoundTag());;
            }
        });
    };

    /* Bards */

    public static void handleSyncBardHealData(BardHealingSyncPacket msg, IPayloadContext context){
        // UUID.fromString throws IllegalArgumentException on a malformed string. A UUID not
        // present in the receiver's level gives null and the update is skipped.
        context.enqueueWork(() -> {
            Player player = context.player().level().getPlayerByUUID(UUID.fromString(msg.playerUUID()));
            if(player != null) {
                // put replaces any earlier entry for this UUID with a fresh data object carrying
                // only the active flag, so other fields of the previous object are not kept.
                BardHealingSong.data.put(player.getUUID(), new BardHealingSong.HealingSongData().setActive(msg.active()));
            }
        });
    }

    /**
     * Works like the healing song handler, writing a new entry into MinorQuenSong.data keyed by
     * the looked-up player's UUID.
     */
    public static void handleSyncBardQuenData(BardMinorQuenSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player().level().getPlayerByUUID(UUID.fromString(msg.playerUUID()));
            if(player != null) {
                MinorQuenSong.data.put(player.getUUID(), new MinorQuenSong.MinorQuenData().setActive(msg.active()));
            }
        });
    }

    /**
     * Works like the healing song handler, writing a new entry into RestSong.data.
     */
    public static void handleSyncBardRestData(BardRestSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player().level().getPlayerByUUID(UUID.fromString(msg.playerUUID()));
            if(player != null) {
                RestSong.data.put(player.getUUID(), new RestSong.RestData().setActive(msg.active()));
            }
        });
    }

    /**
     * Works like the healing song handler, writing a new entry into DiscordSong.data.
     */
    public static void handleSyncBardDiscordData(BardDiscordSongSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player().level().getPlayerByUUID(UUID.fromString(msg.playerUUID()));
            if(player != null) {
                DiscordSong.data.put(player.getUUID(), new DiscordSong.DiscordSongData().setActive(msg.active()));
            }
        });
    }

    /**
     * Works like the healing song handler, writing a new entry into ResistanceSong.data.
     */
    public static void handleSyncBardResistanceData(BardResistanceSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player().level().getPlayerByUUID(UUID.fromString(msg.playerUUID()));
            if(player != null) {
                ResistanceSong.data.put(player.getUUID(), new ResistanceSong.ResistanceData().setActive(msg.active()));
            }
        });
    }

    /**
     * Works like the healing song handler, writing a new entry into ReflexesSong.data.
     */
    public static void handleSyncBardReflexesData(BardReflexesSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player().level().getPlayerByUUID(UUID.fromString(msg.playerUUID()));
            if(player != null) {
                ReflexesSong.data.put(player.getUUID(), new ReflexesSong.ReflexesData().setActive(msg.active()));
            }
        });
    }

    /* Quests */
    public static void handleSyncActiveQuests(SyncActivePlayerQuestPacket data, IPayloadContext context){
        // setData replaces the whole active quest value with the one in the packet; nothing is
        // merged.
        context.enqueueWork(() -> {
            Player player = context.player();
            player.setData(AttachmentsRegistry.ACTIVE_QUEST.get(), data.quest());
        });
    }

    /**
     * Replaces the receiver's full quest list with the packet's list.
     */
    public static void handleSyncQuestList(SyncPlayerQuestListPacket data, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player();
            player.setData(AttachmentsRegistry.QUESTS.get(), data.quests());
        });
    }

    /**
     * Replaces the receiver's full completed quest list with the packet's list.
     */
    public static void handleSyncCompletedQuestList(SyncPlayerCompletedQuestListPacket data, IPayloadContext context){
        context.enqueueWork(() -> {
            Player player = context.player();
            player.setData(AttachmentsRegistry.COMPLETED_QUESTS.get(), data.quests());
        });
    }

    public static void handleUpdatePlayerLevel(UpdateEntityLevelPacket msg, IPayloadContext context){
        // Always updates the receiver's own level attachment; unlike the ability and mount
        // handlers, the packet carries no entity id.
        context.enqueueWork(() ->
                context.player().getData(AttachmentsRegistry.PLAYER_LEVEL).deserializeNBT(context.player().registryAccess(),msg.compoundTag()));
    }

    public static void handlePlayerAbilities(UpdatePlayerAbilitiesPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The target player is found by the entity id that handleConsumePotion and
            // handleToAllClientsPlayerAbilities put into UpdatePlayerAbilitiesPacket. This lets
            // one player's class data reach other clients.
            Entity entity = context.player().level().getEntity(msg.actualPlayer());
            if(entity instanceof Player player){
                player.getData(AttachmentsRegistry.PLAYER_CLASS).deserializeNBT(player.registryAccess(),msg.compoundTag());;
            }
        });
    }

    /**
     * Overwrites the mount attachment of the player whose entity id the packet names; ids that are
     * not a loaded Player are ignored.
     */
    public static void handlePlayerMountData(MountDataSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Entity entity = context.player().level().getEntity(msg.actualPlayer());
            if(entity instanceof Player player){
                player.getData(AttachmentsRegistry.MOUNT_DATA).deserializeNBT(player.registryAccess(),msg.compoundTag());
            }
        });
    }

    public static void handleCallMount(CallMountPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // A null first argument to playSound excludes no player, so the whistle is heard by
            // the caller and by everyone nearby.
            MountManager.callHorse(context.player());
            context.player().level().playSound(null, context.player().blockPosition(), SoundRegistry.WHISTLE.get(), SoundSource.PLAYERS, 1F, 1F);
        });
    }

    public static void handleSetMount(SetMountPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The message carries no data used here; only the sender is passed on.
            MountManager.setHorseOwner(context.player());
        });
    }

    public static void handleSyncMobTypes(MobTypesSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            WitcherWorld.LOGGER.debug("Reading Mob Type Data configurations sent from server");
            try {
                // The flag picks which registry rebuilds itself from the same list, so one packet
                // type serves both the custom and the standard mob type sets.
                if (msg.customMobType()) {
                    CustomMobTypesRegistry.deserializeMobTypes(msg.typesList());
                } else {
                    MobTypesRegistry.deserializeMobTypes(msg.typesList());
                }
            }
            catch (Exception e){
                WitcherWorld.LOGGER.error("An error has occurred during the processing with Mob Type Data list syncing, report this to the server owner.");
                WitcherWorld.LOGGER.error(e.getMessage());
            }
            WitcherWorld.LOGGER.debug("Finised reading Mob Type Data configurations sent from server");
        });
    }

    public static void handleSyncRecipeTrade(RecipeTradeSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            WitcherWorld.LOGGER.debug("Reading Recipe/Trade configurations sent from server");
            try {
                // Clearing before addAll makes the local list an exact copy of the received one,
                // so repeated syncs do not pile up duplicate recipes.
                WitcherRecipesRegistry.AllRecipes.clear();
                WitcherRecipesRegistry.AllRecipes.addAll(msg.recipeList());
            }
            catch (Exception e){
                WitcherWorld.LOGGER.error("An error has occurred during the processing with Recipe/Trade list syncing, report this to the server owner.");
                WitcherWorld.LOGGER.error(e.getMessage());
            }
            WitcherWorld.LOGGER.debug("Finised reading Recipe/Trade configurations sent from server");
        });
    }

    /**
     * Same catch-and-log pattern as the mob type sync, handing the received list to
     * RecipeCategoryRegistry.
     */
    public static void handleSyncCategory(CategorySyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            WitcherWorld.LOGGER.debug("Reading Categories configurations sent from server");
            try {
                RecipeCategoryRegistry.deserializeCategory(msg.categoryList());
            }
            catch (Exception e){
                WitcherWorld.LOGGER.error("An error has occurred during the processing with Category list syncing, report this to the server owner.");
                WitcherWorld.LOGGER.error(e.getMessage());
            }
            WitcherWorld.LOGGER.debug("Finised reading Categories configurations sent from server");
        });
    }

    /**
     * Same catch-and-log pattern, handing the received list to ContractRegistry.
     */
    public static void handleSyncContracts(ContractSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            WitcherWorld.LOGGER.debug("Reading Contracts configurations sent from server");
            try {
                ContractRegistry.deserializeContracts(msg.contractsList());
            }
            catch (Exception e){
                WitcherWorld.LOGGER.error("An error has occurred during the processing with Contracts list syncing, report this to the server owner.");
                WitcherWorld.LOGGER.error(e.getMessage());
            }
            WitcherWorld.LOGGER.debug("Finised reading Contracts configurations sent from server");
        });
    }

    public static void handleConsumePotion(ConsumePotionPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The packet takes effect only when its UUID equals the sender's own; any other UUID
            // turns it into a no-op.
            Player player = context.player().getUUID().equals(msg.player()) ? context.player() : null;
            if(player != null) {
                Item stackItem = msg.potion().getItem();
                if (stackItem instanceof WitcherPotionItem item) {
                    item.drinkPotion(msg.potion(), player, true);
                    // Sync the updated class data back to the client
                    PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    // After drinking, the class attachment is updated and then sent back in full.
                    // The cast to ServerPlayer means this branch runs on the server.
                    if (classAttachment != null) {
                        AbstractPlayerClass playerClass = classAttachment.getActiveClass();
                        if (playerClass instanceof WitcherClass witcherClass) {
                            // The drunk stack is stored as the witcher class's potion slot before
                            // serializing, so the packet sent next already holds it. Non-witcher
                            // classes get no slot update and no sync.
                            witcherClass.setPotionSlot(msg.potion());
                            PacketDistributor.sendToPlayer((ServerPlayer) player, new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(player.registryAccess()), player.getId()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Same catch-and-log pattern as the other registry syncs, handing the received list to
     * BestiaryRegistry.
     */
    public static void handleSyncBestiary(BestiarySyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            WitcherWorld.LOGGER.debug("Reading Mob Type Data configurations sent from server");
            try {
                BestiaryRegistry.deserializeBestiarty(msg.bestiaryList());
            }
            catch (Exception e){
                WitcherWorld.LOGGER.error("An error has occurred during the processing with Mob Type Data list syncing, report this to the server owner.");
                WitcherWorld.LOGGER.error(e.getMessage());
            }
            WitcherWorld.LOGGER.debug("Finised reading Mob Type Data configurations sent from server");
        });
    }

    public static void handleUseAbility(UseAbilityPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            PlayerClassAttachment attachment = context.player().getData(AttachmentsRegistry.PLAYER_CLASS);
                // The ability fired is whatever the attachment currently has selected; the packet
                // supplies only the event, not which ability.
                BjornLibImpl.INSTANCE.fireAbilityEvent(context.player(),attachment,attachment.getSelectedAbility(),msg.skillEvent());
        });
    }

    public static void handleTpToDimension(TeleportToDimensionPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The target dimension comes from the packet's id. The player is moved only when not
            // already in that dimension.
            ResourceKey<Level> resourcekey = ResourceKey.create(Registries.DIMENSION, msg.dimensionId());
            ServerLevel newLevel = context.player().level().getServer().getLevel(resourcekey);
            if(context.player().level().dimension() != resourcekey) {
                // Only the X and Z of this heightmap position are used; the Y is replaced on the
                // next line.
                BlockPos pos = newLevel.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, context.player().getOnPos());
                // The scan starts at Y equal to the level's height and walks down while the block
                // below is air. Example: if the highest solid block in the column is at y=70, the
                // scan stops at y=71, whose block below is not air.
                pos = down(new BlockPos(pos.getX(), newLevel.getHeight(), pos.getZ()), newLevel.getMinBuildHeight(), p -> newLevel.getBlockState(p.below()).isAir());
                // A liquid under the landing spot is replaced with cobblestone so the player
                // stands on a block. Flag 2 sends the change to clients without neighbour updates.
                if (newLevel.getBlockState(pos.below()).getBlock() instanceof LiquidBlock) {
                    newLevel.setBlock(pos.below(), Blocks.COBBLESTONE.defaultBlockState(), 2);
                }
                // The player is placed at the block centre (+0.5 on X and Z) and one block above
                // the found position, with yaw and pitch reset to 0.
                context.player().teleportTo(context.player().level().getServer().getLevel(resourcekey), pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, Set.of(), 0f, 0f);
            }
        });
    }

    public static void handleReputationScreen(OpenReputationScreenServerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // Serializes the level's whole faction reputation data into a fresh tag and sends it
            // only to the requesting player.
            ServerLevel serverLevel = ((ServerLevel) context.player().level());
            FactionReputationData reputationData = FactionReputationData.get(serverLevel);
            PacketDistributor.sendToPlayer((ServerPlayer) context.player(), new OpenReputationScreenClientPacket(reputationData.save(new CompoundTag(), serverLevel.registryAccess())));
        });
    }

    public static void handleSyncModifiedNpc(SyncModifiedNpcToServerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Entity entity = context.player().level().getEntity(msg.entityId());
            // Only AbstractHuman entities accept dialogue data; any other id is ignored.
            if(entity != null && entity instanceof AbstractHuman human) {
                human.setDialogueData(msg.dialogue());
            }
        });
    }

    public static void handleInventoryChanged(InventoryChangedToServerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The carried stack is set only when the packet's entity id resolves to the sender, so
            // one player cannot set another's cursor stack.
            if(context.player().level().getEntity(msg.player()) instanceof Player target && target == context.player()) {
                target.containerMenu.setCarried(msg.itemStack());
            }
        });
    }

    public static void handlePostTeleport(PostTeleportPlayerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Player target = context.player();
            ResourceKey<Level> resourcekey = ResourceKey.create(Registries.DIMENSION, msg.dimension());
            ServerLevel level = target.level().getServer().getLevel(resourcekey);
            BlockPos postPos = msg.pos();
            // Stops when the dimension does not exist on this server or the block at the position
            // has no FACING property, which is how the code recognises a post.
            if (level == null || !level.getBlockState(postPos).hasProperty(PostBlock.FACING)) {
                return;
            }
            // The destination is the post's block centre moved one block against its facing.
            // Example: a post at (10,64,20) facing north gives centre (10.5,64.5,20.5) moved south
            // to (10.5,64.5,21.5).
            Vec3 postCenterPos = postPos.getCenter().relative(level.getBlockState(postPos).getValue(PostBlock.FACING).getOpposite(),1);
            target.teleportTo(level, postCenterPos.x(), postCenterPos.y()    , postCenterPos.z(), Set.of(), 0f, 0f);
        });
    }

    public static void handleManageParty(ManagePartyToServerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The target is taken from the packet, not assumed to be the sender. A missing entity
            // ends the handler.
            Player target = (Player) ((ServerLevel) context.player().level()).getEntity(msg.player());
            if(target == null) {
                return;
            }
            Scoreboard scoreboard = target.getScoreboard();
            // CREATE makes the team only if it is absent and then adds the target. JOIN adds only
            // to an existing team. REMOVE deletes the named team. LEAVE removes the target from
            // whichever team it is in.
            switch (msg.party()) {
                case CREATE -> {
                    if (scoreboard.getPlayerTeam(msg.partyName()) == null) {
                        scoreboard.addPlayerTeam(msg.partyName());
                }
                    scoreboard.addPlayerToTeam(target.getScoreboardName(), scoreboard.getPlayerTeam(msg.partyName()));
                }
                case REMOVE -> scoreboard.removePlayerTeam(scoreboard.getPlayerTeam(msg.partyName()));
                case JOIN -> {
                    if (scoreboard.getPlayerTeam(msg.partyName()) != null) {
                        scoreboard.addPlayerToTeam(target.getScoreboardName(), scoreboard.getPlayerTeam(msg.partyName()));
                    }
                }
                case LEAVE -> scoreboard.removePlayerFromTeam(target.getScoreboardName());
            }
        });
    }

    public static void handleTpToDimension(TPPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // Y is passed as 0 because teleportPlayerToMe ignores it and works out the surface
            // height itself.
            Vector3d coordinates = new Vector3d(msg.xCoordinate(), 0, msg.zCoordinate());
            teleportPlayerToMe(context.player(), coordinates, false);
        });
    }

    /**
     * Fixed key of the mod's own dimension. teleportPlayerToMe always sends players there and sets
     * respawn points there.
     */
    public static ResourceKey<Level> witcherDimension = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_dimension"));
    /**
     * Runs only on the server. The destination level is always witcherDimension, whatever level
     * the player is in. Surface height comes from the chunk generator's height data, not from
     * blocks already placed in the world.
     */
    public static void teleportPlayerToMe(Player player, Vector3d coordinates, boolean setSpawnPoint) {
        if (!player.level().isClientSide()) {
            ServerLevel serverWorld = (ServerLevel) player.level();
            if (serverWorld != null) {
                serverWorld = serverWorld.getServer().getLevel(witcherDimension);

                // Both values go to getRawHeights, and the same blur radius goes to
                // getFinalHeights, so the two calls describe one grid.
                int BLUR_RADIUS = 8;
                int AREA_SIZE = 32;
                // The chunk comes from shifting the block coordinate right by 4. Example: x=37
                // gives chunk 2, and x=-3 gives chunk -1.
                int[][] rawHeights = WitcherWorldChunkGenerator.getRawHeights(AREA_SIZE, BLUR_RADIUS, new ChunkPos((int) coordinates.x >> 4, (int) coordinates.z >> 4), serverWorld.registryAccess().lookupOrThrow(Registries.BIOME));
                // The final height grid is indexed by the block's position inside its chunk, taken
                // as the low four bits. Example: x=37 gives 5, and x=-3 gives 13, matching the
                // chunk chosen above.
                int surfaceY = WitcherWorldChunkGenerator.getFinalHeights(rawHeights, BLUR_RADIUS)[(int) coordinates.x & 0xf][(int) coordinates.z & 0xf];

                ((ServerPlayer) player).teleportTo(serverWorld, coordinates.x + 0.5, surfaceY + 1, coordinates.z + 0.5, 0f, 0f);

                // The respawn point is set one block above the surface in the witcher dimension,
                // with the forced flag true so it holds without a bed or anchor.
                if (setSpawnPoint) {
                    ((ServerPlayer) player).setRespawnPosition(witcherDimension, new BlockPos((int) coordinates.x, surfaceY + 1, (int) coordinates.z), 0f, true, true);
                }
            }
        }
    }

    // Moves down from pos while the condition holds, stopping at minY
    public static BlockPos down(BlockPos pos, int minY, Predicate<BlockPos> condition) {
        // If the condition already fails at the start, pos is returned unchanged.
        if (!condition.test(pos))
            return pos;
        BlockPos blockPos = pos.below();
        // The scan returns the first position going down where the condition fails, but never goes
        // below minY. Example: with minY=-64 and only air below, a scan from y=320 ends at y=-64.
        while (blockPos.getY() > minY && condition.test(blockPos))
            blockPos = blockPos.below();
        return blockPos;
    }

    // Misc
    public static void handleToAllClientsPlayerAbilities(UpdateToAllClientsPlayerAbilitiesPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            PlayerClassAttachment attachment = context.player().getData(AttachmentsRegistry.PLAYER_CLASS);
            // Rebroadcasts the received tag and entity id unchanged to every connected player. On
            // each receiver handlePlayerAbilities applies it to that entity's class attachment.
            PacketDistributor.sendToAllPlayers(new UpdatePlayerAbilitiesPacket(msg.compoundTag(),msg.actualPlayer()));
        });
    }

    // Character UI Stuff

    public static void handleGiveKit(GiveStartKitPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The class is looked up from the packet's key, and its start kit goes to the sender.
            AbstractPlayerClass playerClass = PlayerClassRegistry.getClass(msg.clazz());
            playerClass.giveStartKit(context.player());
        });
    }

    public static void handleApplyRacePerks(ApplyRacePerksPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The race is looked up from the packet's key, and its perks are applied to the
            // sender.
            AbstractPlayerRace playerRace = PlayerRaceRegistry.getRace(msg.clazz());
            playerRace.applyRacePerks(context.player());
        });
    }

    public static void handlePlaceAbility(PlaceAbilityOnSlotPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
           PlayerClassAttachment attachment = context.player().getData(AttachmentsRegistry.PLAYER_CLASS);
           // The EMPTY type's id string marks a request to clear the slot. Any other id is looked
           // up in the ability registry.
           if(!msg.id().equals(AbilityType.EMPTY.getId().toString())) {
               // Every registered type whose id string equals the packet's id gets a new instance,
               // created with the packet's max level and set to the packet's level, placed into
               // the given slot. An id matching no type changes nothing.
               BjornLibImpl.INSTANCE.getAbilityRegistry().forEach(ab -> {
                   if (msg.id().equals(ab.getId().toString())) {
                       attachment.activeAbility(ab.createAbility(context.player(), msg.maxLvl()).setLevel(msg.level()), msg.slot());
                   }
               });
           }else{
               // Clearing builds an EMPTY ability with a null owner and level 0 and hands it to
               // deactiveAbility for that slot.
               attachment.deactiveAbility(AbilityType.EMPTY.createAbility(null,0), msg.slot());
           }
        });
    }

    public static void handleUnlockUpgradeAbility(UnlockUpgradeAbilityPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            PlayerClassAttachment attachment = context.player().getData(AttachmentsRegistry.PLAYER_CLASS);
            // Only the registry type whose id matches the packet is handled. b starts true for
            // each type and turns false once a root with that id is found.
            BjornLibImpl.INSTANCE.getAbilityRegistry().forEach(ab -> {
                boolean b = true;
                if (msg.id().equals(ab.getId().toString())){
                    for (Ability a : attachment.getRoots()) {
                        // Each matching root is levelled up with flag false. If the attachment
                        // also holds an ability of this type, that ability is levelled up with
                        // flag true.
                        if(a.type.getId().toString().equals(msg.id())) {
                            a.levelUp(attachment, false);
                            if (!attachment.getAbility(ab).isEmpty()){
                                attachment.getAbility(ab).get().levelUp(attachment,true);
                            }
                            b = false;
                        }
                    }
                    // When no root matched, the type is added to the attachment with the type's
                    // own max level.
                    if(b){
                        attachment.addAbility(ab, ab.getMaxLevel());
                    }
                }
            });
        });
    }

    public static void handleFireRainDamage(RainApplyDamagePacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            UUID uuid = UUID.fromString(msg.targetUUID());
            PlayerClassAttachment playerAbilities = context.player().getData(AttachmentsRegistry.PLAYER_CLASS);

            // Damage defaults to 1.0 when the sender lacks the fire rain ability.
            float dmg = 1.0f;
            if(playerAbilities != null && !playerAbilities.getAbility(SorcererFireRain.INSTANCE).isEmpty()){
                // With the ability, damage comes from percentValue applied to the per-level
                // percent for the ability's current level and the sender's attack damage
                // attribute.
                dmg = (float) BjornLibUtil.percentValue(SorcererFireRain.getPercentPerLevel(playerAbilities.getAbility(SorcererFireRain.INSTANCE).get().level), (float) context.player().getAttribute(Attributes.ATTACK_DAMAGE).getValue());
            }
            // The hit applies only when the target is not the sender and WitcherUtil.areNotPremade
            // passes for the pair.
            if (((ServerLevel) context.player().level()).getEntity(uuid) != context.player() && WitcherUtil.areNotPremade(((ServerLevel) context.player().level()).getEntity(uuid),context.player())) {
                ((ServerLevel) context.player().level()).getEntity(uuid).getPersistentData().putUUID("LastAttacker", context.player().getUUID());
                // The LastAttacker UUID and the leveling handler's attacker entry are both
                // recorded before hurt runs, so code reacting to the damage can already find the
                // attacker.
                PlayerLevelingHandler.addEntityAttacker((LivingEntity) ((ServerLevel) context.player().level()).getEntity(uuid),context.player());
                ((ServerLevel) context.player().level()).getEntity(uuid).hurt(context.player().damageSources().magic(), dmg);
            }
        });
    }

    public static void handleCustomCrafting(CustomCraftingPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The craft proceeds only if some recipe's item matches the crafted stack's item and
            // tier, with a count no larger than the recipe's. Every ingredient must also equal one
            // of the sent stacks by ItemStack.matches, which compares item, count and components.
            // Otherwise nothing is removed or given.
            if (WitcherRecipesRegistry.AllRecipes.stream().noneMatch(recipe -> WitcherUtil.isSameItemSameTier(recipe.getItem(), msg.crafted()) && msg.crafted().getCount() <= recipe.getItem().getCount()
                    && recipe.getIngredients().stream().allMatch(ingredient -> msg.req().stream().anyMatch(req -> ItemStack.matches(req, ingredient))))) {
                return;
            }
            // For each required stack, its count is taken from the inventory one slot at a time.
            for (int i = 0; i < msg.req().size(); i++) {
                int total = msg.req().get(i).getCount();
                int toRemove = total;
                int u = 0;
                // Each pass takes the lesser of what is still needed and what the found slot
                // holds. Example: needing 10 with matching slots of 6 and 8 removes 6 first, then
                // 4 from the second slot.
                while (total > 0) {
                    int temp = 0;
                    toRemove = total;
                    u = 0;
                    // Stacks that carry an item tier are matched with the tier-aware lookup, so an
                    // item of another tier is not consumed in their place.
                    int index = msg.req().get(i).has(DataComponentRegistry.ITEM_TIER) ? WitcherUtil.findSlotMatchingItemSameTier(context.player().getInventory(), msg.req().get(i)) : WitcherUtil.findSlotMatchingItem(context.player().getInventory(), msg.req().get(i));
                    temp = context.player().getInventory().getItem(index).getCount();
                    if (toRemove == temp) {
                        context.player().getInventory().removeItem(index, toRemove);
                        u = toRemove;
                    } else if (toRemove < temp) {
                        context.player().getInventory().removeItem(index, toRemove);
                        u = toRemove;
                    } else if (toRemove > temp) {
                        context.player().getInventory().removeItem(index, temp);
                        u = temp;
                    }
                    total -= u;
                }

            }
            //craft logic
            if(!context.player().getInventory().add(msg.crafted())){
                ItemEntity itm = new ItemEntity(context.player().level(), context.player().getX(), context.player().getY(), context.player().getZ(), msg.crafted());
                context.player().level().addFreshEntity(itm);
            }
        });
    }

    public static void handleBountyDifficulty(BountyDifficultyPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // A missing block entity ends the handler; nothing is changed.
            BountyBoardEntity tile = (BountyBoardEntity) context.player().level().getBlockEntity(msg.pos());
            if (tile == null) {
                return;
            }
            // Copies the first six ints of the packet's list into the board's six difficulty
            // slots, index for index.
            tile.diffContracts.set(0, msg.diff().getInt(0));
            tile.diffContracts.set(1, msg.diff().getInt(1));
            tile.diffContracts.set(2, msg.diff().getInt(2));
            tile.diffContracts.set(3, msg.diff().getInt(3));
            tile.diffContracts.set(4, msg.diff().getInt(4));
            tile.diffContracts.set(5, msg.diff().getInt(5));
        });
    }

    public static void handleBountyGiveContract(GiveContractPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // The board must be a BountyBoardEntity whose contract slot at msg.ind() holds 1.
            // Otherwise nothing is given or cleared.
            if (!(context.player().level().getBlockEntity(msg.pos()) instanceof BountyBoardEntity board) || board.Contracts.get(msg.ind()) != 1) {
                return;
            }
            // The item is given only when the packet is not flagged empty and the stack is a
            // contract item.
            if (!msg.emp() && msg.itm().is(ItemRegistry.ITEM_CONTRACT.get())) {
                // Difficulty 1 contracts are handed out only when nextInt(3) is 0, a one-in-three
                // chance. Other difficulties are always given. Stacks that do not fit drop at the
                // player's on-position.
                if(msg.diff() == 1 && context.player().level().random.nextInt(3) == 0) {
                    if (!context.player().addItem(msg.itm())) {
                        context.player().level().addFreshEntity(new ItemEntity(context.player().level(), context.player().getOnPos().getX(), context.player().getOnPos().getY(), context.player().getOnPos().getZ(), msg.itm()));
                    }
                }
                else if(msg.diff() != 1) {
                    if (!context.player().addItem(msg.itm())) {
                        context.player().level().addFreshEntity(new ItemEntity(context.player().level(), context.player().getOnPos().getX(), context.player().getOnPos().getY(), context.player().getOnPos().getZ(), msg.itm()));
                    }
                }
            }
            BountyBoardEntity tile = (BountyBoardEntity) context.player().level().getBlockEntity(msg.pos());
            if (tile == null) {
                return;
            }
            // The slot's contract and difficulty are reset to 0 whether or not an item was given,
            // so the slot cannot be taken twice.
            tile.Contracts.set(msg.ind(), 0);
            tile.diffContracts.set(msg.ind(), 0);
        });
    }

    public static void handleEquipMedallion(EquipMedallionToServerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
                    Item stackItem = msg.itemStack().getItem();
                    if (stackItem instanceof MedallionItem medallionItem) {
                        // Each medallion modifier is added as permanent, so it is saved with the
                        // player. The id check skips modifiers already present, because adding one
                        // with an existing id would throw.
                        for (Map.Entry<Holder<Attribute>, AttributeModifier> map : MedallionItem.getMedallionAttributes(msg.itemStack()).entrySet()) {
                            if(!context.player().getAttribute(map.getKey()).hasModifier(map.getValue().id())){
                                context.player().getAttribute(map.getKey()).addPermanentModifier(map.getValue());
                            }
                        }
                    }
        });
    }

    public static void handleUnEquipMedallion(UnEquipMedallionToServerPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Item stackItem = msg.itemStack().getItem();
            if (stackItem instanceof MedallionItem medallionItem) {
                // Removes each modifier the medallion would have added; modifiers already absent
                // are left as they are.
                for (Map.Entry<Holder<Attribute>, AttributeModifier> map : MedallionItem.getMedallionAttributes(msg.itemStack()).entrySet()) {
                    context.player().getAttribute(map.getKey()).removeModifier(map.getValue());
                }
            }
        });
    }

    public static void handlePlaceMutagen(PlaceMutagenOnSlotPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            // A non-empty stack fills the slot, and an empty stack clears it through
            // deactiveMutagen.
            PlayerClassAttachment abs = context.player().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (abs != null) {
                if (!msg.itemStack().isEmpty()) {
                    abs.activeMutagen(msg.itemStack(), msg.slot());
                } else {
                    abs.deactiveMutagen(ItemStack.EMPTY, msg.slot());
                }
            }
        });
    }

    public static void handleRemoveAddItem(RemoveOrAddItemFromInventoryPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            ServerPlayer spe = (ServerPlayer) context.player();
            // Removal walks slots in index order and matches by item only, ignoring components.
            // Example: removing 20 with slots holding 16 and 10 empties the first and shrinks the
            // second to 6.
            if(!msg.adding()){
                int amountToRemove = msg.itemStack().getCount();
                Item itemTarget = msg.itemStack().getItem();
                for (int i = 0; i < spe.getInventory().getContainerSize(); i++) {
                    ItemStack slotStack = spe.getInventory().getItem(i);
                    if (!slotStack.isEmpty() && slotStack.getItem() == itemTarget) {
                        int countInSlot = slotStack.getCount();
                        if (countInSlot <= amountToRemove) {
                            amountToRemove -= countInSlot;
                            spe.getInventory().setItem(i, ItemStack.EMPTY);
                        } else {
                            slotStack.shrink(amountToRemove);
                            amountToRemove = 0;
                        }
                    }
                    // The walk stops once the requested count is reached. With fewer items in the
                    // inventory, every matching stack is removed.
                    if (amountToRemove <= 0) {
                        break;
                    }
                }
            }else if (msg.itemStack().getItem() instanceof MutagenItem) {
                if (!spe.getInventory().add(msg.itemStack())) {
                    spe.level().addFreshEntity(new ItemEntity(spe.level(), spe.position().x, spe.position().y, spe.position().z, msg.itemStack()));
                }
            }
        });
    }

    public static void handleSyncBE(BESyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Level world = context.player().level();
            // A position without a block entity is ignored.
            if (world.getBlockEntity(msg.pos()) == null) {
                return;
            }
            // loadCustomOnly reads only the block entity's own data from the tag. setChanged then
            // marks it so the chunk is saved.
            world.getBlockEntity(msg.pos()).loadCustomOnly(msg.tag(),context.player().registryAccess());
            world.getBlockEntity(msg.pos()).setChanged();
        });
    }

    public static void handleSyncConnector(ConnectorSyncPacket msg, IPayloadContext context){
        context.enqueueWork(() -> {
            Level world = context.player().level();
            BlockEntity blockEntity = world.getBlockEntity(msg.pos());
            if(blockEntity instanceof ConnectorBlockEntity connectorBlock){
                connectorBlock.loadCustomOnly(msg.tag(),context.player().registryAccess());
                // When a next piece is named, its structure template is looked up through the
                // server's structure manager, and the connector takes the template's size.
                if (connectorBlock.getNextPiece() != null) {
                    StructureTemplateManager manager = ((ServerLevel) world).getStructureManager();
                    Optional<StructureTemplate> templateOptional = manager.get(connectorBlock.getNextPiece());
                    if (templateOptional.isPresent()) {
                        connectorBlock.setSize(templateOptional.get().getSize());

                        // Block.UPDATE_ALL notifies neighbours and sends the block to clients.
                        // Passing the same state as old and new still pushes the connector's new
                        // data out.
                        world.sendBlockUpdated(msg.pos(), connectorBlock.getBlockState(), connectorBlock.getBlockState(), Block.UPDATE_ALL);
                    }
                }
                // The connector is marked changed even when no template was found, so the loaded
                // tag is saved either way.
                connectorBlock.setChanged();
            }
        });
    }
}

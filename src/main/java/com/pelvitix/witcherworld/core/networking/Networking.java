/*
 * Declares the mod's network channel and binds every custom packet type to its codec and its
 * handler. When NeoForge fires its payload-registration event, registerHandler makes a registrar
 * under the "witcherworld" namespace stamped with one protocol version and hands it to
 * registerPackets. registerPackets binds each packet's type to its codec and sorts it by
 * direction. Packets sent only to clients go to ClientPayloadHandler. Packets sent only to the
 * server, and those sent both ways, go to PayloadHandler. No state is kept between calls; the
 * registrar passed in is the only shared object.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.witcherworld.core.networking.data.BestiarySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.CategorySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.ContractSyncPacket;
import com.pelvitix.witcherworld.core.networking.data.MobTypesSyncPacket;
import com.pelvitix.witcherworld.core.networking.data.RecipeTradeSyncPacket;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Holds no instance state; both methods are static and are meant to be called during the
 * registration event.
 */
public class Networking {
    /**
     * Evaluates to the string "1". The registrar stamps every packet below with this one version,
     * so client and server must agree on it. Raise it whenever any codec's wire layout changes;
     * otherwise an older peer would try to read bytes in a layout it does not know.
     */
    private static final String PROTOCOL_VERSION = Integer.toString(1);

    @SubscribeEvent
    public static void registerHandler(final RegisterPayloadHandlersEvent event) {
        // The namespace passed to registrar() scopes the channel, and versioned() returns a
        // registrar that attaches PROTOCOL_VERSION to each later registration. The versioned
        // registrar must be the one passed on; using event.registrar(...) directly would register
        // the packets without this version.
        final PayloadRegistrar registrar = event.registrar("witcherworld").versioned(PROTOCOL_VERSION);
        // Registration is split into its own public method so the binding list can be driven by
        // any registrar, while this method only decides namespace and version.
        registerPackets(registrar);
    }

    /**
     * Binds each packet type to its codec and handler, grouped into three blocks by direction.
     * Each call pairs a type identifier (the packet's routing key) with a codec that turns bytes
     * into the payload record. It also pairs a lambda that receives the decoded payload plus its
     * network context. Adding a packet means adding one line in the block for the direction it
     * travels. Its TYPE and CODEC must come from the same class, or decoding would produce the
     * wrong record.
     */
    public static void registerPackets(PayloadRegistrar registrar) {
        // playToClient registrations are received only on the client, so every handler in this
        // block is a ClientPayloadHandler method. This keeps client-only screen, particle and
        // sound code out of server-side handler classes.
        registrar.playToClient(OpenContractScreenPacket.TYPE, OpenContractScreenPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleOpenContractScreen(payload, context));
        registrar.playToClient(OpenRaceClassSelectorPacket.TYPE, OpenRaceClassSelectorPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleOpenRaceClassSelector(payload, context));
        registrar.playToClient(UpdateMagmaMeteoriteTargetPacket.TYPE, UpdateMagmaMeteoriteTargetPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleUpdateMeteoriteTarget(payload, context));
        registrar.playToClient(CritParticleToClientPacket.TYPE, CritParticleToClientPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleCritToClient(payload, context));
        registrar.playToClient(SyncPlayerDiagramsPacket.TYPE, SyncPlayerDiagramsPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleSyncDiagrams(payload, context));
        // This packet exposes its identifier as TYPE_ID rather than TYPE. Renaming fields must
        // follow each class's own naming.
        registrar.playToClient(CatEffectPacket.TYPE_ID, CatEffectPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleCatEffect(payload, context));
        registrar.playToClient(StunEffectPacket.TYPE, StunEffectPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleStunEffect(payload, context));
        registrar.playToClient(AardEffectPacket.TYPE, AardEffectPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleAardEffect(payload, context));
        // Named for gamma, so its handler is expected to change a client-side display setting; the
        // server can only ask for this, and the change happens on the receiving client.
        registrar.playToClient(SetGammaPacket.TYPE, SetGammaPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleGamma(payload, context));
        registrar.playToClient(RedSculkEffectsPacket.TYPE, RedSculkEffectsPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleRedSculkEffect(payload, context));
        registrar.playToClient(OpenCraftingScreenPacket.TYPE, OpenCraftingScreenPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleOpenCraftingScreen(payload, context));
        registrar.playToClient(SoundBuilderPacket.TYPE, SoundBuilderPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleSoundBuilder(payload, context));
        registrar.playToClient(SyncPlayerInCombatPacket.TYPE, SyncPlayerInCombatPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleSyncPlayerInCombat(payload, context));
        registrar.playToClient(NoonWraithFlashAttackPacket.TYPE, NoonWraithFlashAttackPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleNoonWraithFlashAttack(payload, context));
        // Like CatEffectPacket, the two VFX packets on this line and the next use TYPE_ID for
        // their identifier.
        registrar.playToClient(SendDrainVFX.TYPE_ID, SendDrainVFX.CODEC, (payload, context) -> ClientPayloadHandler.handleDrainVFX(payload, context));
        registrar.playToClient(SendScreamVFX.TYPE_ID, SendScreamVFX.CODEC, (payload, context) -> ClientPayloadHandler.handleScreamVFX(payload, context));
        registrar.playToClient(SendTameParticlesPacket.TYPE, SendTameParticlesPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleTameParticles(payload, context));
        registrar.playToClient(TreasureHuntCompletePacket.TYPE, TreasureHuntCompletePacket.CODEC, (payload, context) -> ClientPayloadHandler.handleCompleteTreasureHunt(payload, context));
        registrar.playToClient(OpenPostScreenPacket.TYPE, OpenPostScreenPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleOpenPostScreen(payload, context));
        registrar.playToClient(OpenConnectorScreenPacket.TYPE, OpenConnectorScreenPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleOpenConnectorScreen(payload, context));
        registrar.playToClient(DiagramToastPacket.TYPE, DiagramToastPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleDiagramToast(payload, context));
        registrar.playToClient(OpenReputationScreenClientPacket.TYPE, OpenReputationScreenClientPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleReputationScreen(payload, context));
        registrar.playToClient(OpenDialogueScreenPacket.TYPE, OpenDialogueScreenPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleDialogueScreen(payload, context));
        registrar.playToClient(OpenNpcEditorScreenPacket.TYPE, OpenNpcEditorScreenPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleNpcEditorScreen(payload, context));
        registrar.playToClient(SyncPlayerFoundStructuresPacket.TYPE, SyncPlayerFoundStructuresPacket.CODEC, (payload, context) -> ClientPayloadHandler.handleSyncPlayerStructures(payload, context));

        // playToServer registrations are received only on the server from a client, so this block
        // routes to PayloadHandler. The context passed to each lambda identifies the sending
        // player. A server handler can use that instead of trusting identity fields inside the
        // payload.
        registrar.playToServer(UseAbilityPacket.TYPE, UseAbilityPacket.CODEC, (payload, context) -> PayloadHandler.handleUseAbility(payload, context));
        registrar.playToServer(PlaceAbilityOnSlotPacket.TYPE, PlaceAbilityOnSlotPacket.CODEC, (payload, context) -> PayloadHandler.handlePlaceAbility(payload, context));
        registrar.playToServer(UnlockUpgradeAbilityPacket.TYPE, UnlockUpgradeAbilityPacket.CODEC, (payload, context) -> PayloadHandler.handleUnlockUpgradeAbility(payload, context));
        registrar.playToServer(RainApplyDamagePacket.TYPE, RainApplyDamagePacket.CODEC, (payload, context) -> PayloadHandler.handleFireRainDamage(payload, context));
        registrar.playToServer(BountyDifficultyPacket.TYPE, BountyDifficultyPacket.CODEC, (payload, context) -> PayloadHandler.handleBountyDifficulty(payload, context));
        registrar.playToServer(GiveContractPacket.TYPE, GiveContractPacket.CODEC, (payload, context) -> PayloadHandler.handleBountyGiveContract(payload, context));
        registrar.playToServer(CustomCraftingPacket.TYPE, CustomCraftingPacket.CODEC, (payload, context) -> PayloadHandler.handleCustomCrafting(payload, context));
        // Despite being bound as client-to-server, the name suggests the server handler passes
        // ability data on to other clients. Any such fan-out is done inside the handler, not by
        // this registration.
        registrar.playToServer(UpdateToAllClientsPlayerAbilitiesPacket.TYPE, UpdateToAllClientsPlayerAbilitiesPacket.CODEC, (payload, context) -> PayloadHandler.handleToAllClientsPlayerAbilities(payload, context));
        registrar.playToServer(GiveStartKitPacket.TYPE, GiveStartKitPacket.CODEC, (payload, context) -> PayloadHandler.handleGiveKit(payload, context));
        registrar.playToServer(ApplyRacePerksPacket.TYPE, ApplyRacePerksPacket.CODEC, (payload, context) -> PayloadHandler.handleApplyRacePerks(payload, context));
        // TeleportToDimensionPacket and TPPacket below are both routed to handleTpToDimension.
        // That call only compiles if PayloadHandler accepts each payload type, for example through
        // overloads, so changing either packet's class means checking that handler's signatures.
        registrar.playToServer(TeleportToDimensionPacket.TYPE, TeleportToDimensionPacket.CODEC, (payload, context) -> PayloadHandler.handleTpToDimension(payload, context));
        registrar.playToServer(ManagePartyToServerPacket.TYPE, ManagePartyToServerPacket.CODEC, (payload, context) -> PayloadHandler.handleManageParty(payload, context));
        registrar.playToServer(InventoryChangedToServerPacket.TYPE, InventoryChangedToServerPacket.CODEC, (payload, context) -> PayloadHandler.handleInventoryChanged(payload, context));
        registrar.playToServer(PostTeleportPlayerPacket.TYPE, PostTeleportPlayerPacket.CODEC, (payload, context) -> PayloadHandler.handlePostTeleport(payload, context));
        registrar.playToServer(TPPacket.TYPE, TPPacket.CODEC, (payload, context) -> PayloadHandler.handleTpToDimension(payload, context));
        registrar.playToServer(OpenReputationScreenServerPacket.TYPE, OpenReputationScreenServerPacket.CODEC, (payload, context) -> PayloadHandler.handleReputationScreen(payload, context));
        registrar.playToServer(SyncModifiedNpcToServerPacket.TYPE, SyncModifiedNpcToServerPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncModifiedNpc(payload, context));
        registrar.playToServer(ConnectorSyncPacket.TYPE, ConnectorSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncConnector(payload, context));
        registrar.playToServer(EquipMedallionToServerPacket.TYPE, EquipMedallionToServerPacket.CODEC, (payload, context) -> PayloadHandler.handleEquipMedallion(payload, context));
        registrar.playToServer(UnEquipMedallionToServerPacket.TYPE, UnEquipMedallionToServerPacket.CODEC, (payload, context) -> PayloadHandler.handleUnEquipMedallion(payload, context));
        registrar.playToServer(PlaceMutagenOnSlotPacket.TYPE, PlaceMutagenOnSlotPacket.CODEC, (payload, context) -> PayloadHandler.handlePlaceMutagen(payload, context));
        // Last server-bound registration; anything added after this line belongs to the
        // bidirectional block.
        registrar.playToServer(RemoveOrAddItemFromInventoryPacket.TYPE, RemoveOrAddItemFromInventoryPacket.CODEC, (payload, context) -> PayloadHandler.handleRemoveAddItem(payload, context));

        // playBidirectional registrations can be sent by either side. The same PayloadHandler
        // method runs on whichever side receives the packet. Each handler in this block therefore
        // runs on both the client and the server, and must use its context to tell which side it
        // is on before touching side-specific state.
        registrar.playBidirectional(UpdateEntityLevelPacket.TYPE, UpdateEntityLevelPacket.CODEC, (payload, context) -> PayloadHandler.handleUpdatePlayerLevel(payload, context));
        registrar.playBidirectional(BESyncPacket.TYPE, BESyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBE(payload, context));
        registrar.playBidirectional(UpdatePlayerAbilitiesPacket.TYPE, UpdatePlayerAbilitiesPacket.CODEC, (payload, context) -> PayloadHandler.handlePlayerAbilities(payload, context));
        // The four *SyncPacket classes imported from the data subpackage are registered here, on
        // this line and the next three, alongside the packets from this package.
        registrar.playBidirectional(MobTypesSyncPacket.TYPE, MobTypesSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncMobTypes(payload, context));
        registrar.playBidirectional(RecipeTradeSyncPacket.TYPE, RecipeTradeSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncRecipeTrade(payload, context));
        registrar.playBidirectional(CategorySyncPacket.TYPE, CategorySyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncCategory(payload, context));
        registrar.playBidirectional(ContractSyncPacket.TYPE, ContractSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncContracts(payload, context));
        registrar.playBidirectional(BestiarySyncPacket.TYPE, BestiarySyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBestiary(payload, context));
        registrar.playBidirectional(ConsumePotionPacket.TYPE, ConsumePotionPacket.CODEC, (payload, context) -> PayloadHandler.handleConsumePotion(payload, context));
        registrar.playBidirectional(MountDataSyncPacket.TYPE, MountDataSyncPacket.CODEC, (payload, context) -> PayloadHandler.handlePlayerMountData(payload, context));
        registrar.playBidirectional(SetMountPacket.TYPE, SetMountPacket.CODEC, (payload, context) -> PayloadHandler.handleSetMount(payload, context));
        registrar.playBidirectional(CallMountPacket.TYPE, CallMountPacket.CODEC, (payload, context) -> PayloadHandler.handleCallMount(payload, context));
        registrar.playBidirectional(PlayerPostDataSyncPacket.TYPE, PlayerPostDataSyncPacket.CODEC, (payload, context) -> PayloadHandler.handlePostData(payload, context));
        // The six Bard*SyncPacket registrations each have a separate handler, so they can be sent
        // and applied independently of one another.
        registrar.playBidirectional(BardHealingSyncPacket.TYPE, BardHealingSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBardHealData(payload, context));
        registrar.playBidirectional(BardMinorQuenSyncPacket.TYPE, BardMinorQuenSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBardQuenData(payload, context));
        registrar.playBidirectional(BardResistanceSyncPacket.TYPE, BardResistanceSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBardResistanceData(payload, context));
        registrar.playBidirectional(BardReflexesSyncPacket.TYPE, BardReflexesSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBardReflexesData(payload, context));
        registrar.playBidirectional(BardRestSyncPacket.TYPE, BardRestSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBardRestData(payload, context));
        registrar.playBidirectional(BardDiscordSongSyncPacket.TYPE, BardDiscordSongSyncPacket.CODEC, (payload, context) -> PayloadHandler.handleSyncBardDiscordData(payload, context));
        // The three quest packets on this line and the next two name their codec STREAM_CODEC
        // rather than CODEC. Keep the field each class actually declares.
        registrar.playBidirectional(SyncActivePlayerQuestPacket.TYPE, SyncActivePlayerQuestPacket.STREAM_CODEC, (payload, context) -> PayloadHandler.handleSyncActiveQuests(payload, context));
        registrar.playBidirectional(SyncPlayerQuestListPacket.TYPE, SyncPlayerQuestListPacket.STREAM_CODEC, (payload, context) -> PayloadHandler.handleSyncQuestList(payload, context));
        registrar.playBidirectional(SyncPlayerCompletedQuestListPacket.TYPE, SyncPlayerCompletedQuestListPacket.STREAM_CODEC, (payload, context) -> PayloadHandler.handleSyncCompletedQuestList(payload, context));
    }
}

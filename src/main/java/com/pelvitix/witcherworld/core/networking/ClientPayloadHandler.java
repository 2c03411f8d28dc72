/*
 * Static handlers for payloads the server sends to the client. Every handler hands its body to
 * context.enqueueWork, so the work runs on the game thread instead of the network thread. Most
 * handlers open a screen, spawn particles or sounds, or overwrite a player attachment with NBT
 * from the server. Others change static client state that is read elsewhere:
 * ClientEvents.stunTicks, NoonWraithFlashHUD.flashTime, and the gamma held by GammaOptions, which
 * handleCatEffect and handleGamma both restore from getOldGamma. handleCompleteTreasureHunt is the
 * one handler that answers the server, by sending the updated active quest back.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.client.NoonWraithFlashHUD;
import com.pelvitix.witcherworld.client.gui.ConnectorScreen;
import com.pelvitix.witcherworld.client.gui.ContractScreen;
import com.pelvitix.witcherworld.client.gui.NpcEditorScreen;
import com.pelvitix.witcherworld.client.gui.ability.races.ClassRaceSelectorScreen;
import com.pelvitix.witcherworld.client.gui.crafting.CraftingScreen;
import com.pelvitix.witcherworld.client.gui.dialog.DialogueScreen;
import com.pelvitix.witcherworld.client.gui.post.PostNameScreen;
import com.pelvitix.witcherworld.client.gui.post.PostScreen;
import com.pelvitix.witcherworld.client.gui.reputation.FactionReputationScreen;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.attachments.InCombatAttachment;
import com.pelvitix.witcherworld.common.attachments.WitcherStructureFoundAttachment;
import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;
import com.pelvitix.witcherworld.common.entity.mobs.humans.AbstractHuman;
import com.pelvitix.witcherworld.common.particles.RedSculkChargeParticleOptions;
import com.pelvitix.witcherworld.common.quest.DiagramReward;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureHuntStep;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureTable;
import com.pelvitix.witcherworld.common.world.factions.FactionReputationData;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.GammaOptions;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ClientPayloadHandler {

    public static void handleSyncActiveQuests(final SyncActivePlayerQuestPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
        });
    }

    /**
     * Replaces whatever screen is open with the race and class selector; the payload's contents
     * are not read.
     */
    public static void handleOpenRaceClassSelector(final OpenRaceClassSelectorPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(new ClassRaceSelectorScreen());
        });
    }

    public static void handleScreamVFX(final SendScreamVFX msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Scales horizontal velocity by 0.0001 and keeps vertical velocity, so a sideways
            // speed of 0.3 blocks per tick drops to 0.00003 while a fall or jump carries on.
            context.player().setDeltaMovement(context.player().getDeltaMovement().multiply(1.0E-4, 1.0, 1.0E-4));
            // The counter is set rather than added to, so a second scream while stunned resets it
            // to 10 instead of extending it.
            ClientEvents.stunTicks = 10;
            context.player().hurtMarked = true;
        });
    }

    public static void handleTameParticles(final SendTameParticlesPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Looks the mob up by network id in the player's client level; an id that is unknown
            // or not loaded gives null and nothing spawns.
            Entity entity = context.player().level().getEntity(msg.mob());
            if (entity != null) {
                // bol set to true gives hearts and false gives smoke.
                ParticleOptions particleoptions = msg.bol() ? ParticleTypes.HEART : ParticleTypes.SMOKE;
                Random rand = new Random();
                // Seven particles at random points across the mob's width, raised 0.5 above a
                // random height, each with a Gaussian velocity of standard deviation 0.02 per
                // axis.
                for (int i = 0; i < 7; ++i) {
                    double d0 = rand.nextGaussian() * 0.02;
                    double d1 = rand.nextGaussian() * 0.02;
                    double d2 = rand.nextGaussian() * 0.02;
                    entity.level().addParticle(particleoptions, entity.getRandomX(1.0D), entity.getRandomY() + 0.5D, entity.getRandomZ(1.0D), d0, d1, d2);
                }
            }
        });
    }

    public static void handleOpenPostScreen(final OpenPostScreenPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only TP and RENAME open anything, and any other menu type does nothing; postPos is
            // passed only for renaming, and the teleport screen gets no position.
            switch (msg.menuType()) {
                case TP -> Minecraft.getInstance().setScreen(new PostScreen());
                case RENAME -> Minecraft.getInstance().setScreen(new PostNameScreen(msg.postPos()));
            }
        });
    }

    public static void handleOpenConnectorScreen(final OpenConnectorScreenPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(new ConnectorScreen(msg.postPos()));
        });
    }


    public static void handleDiagramToast(final DiagramToastPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The diagram string from DiagramToastPacket goes straight to DiagramReward.showToast.
            DiagramReward.showToast(msg.diagram());
        });
    }

    public static void handleReputationScreen(final OpenReputationScreenClientPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Rebuilds the reputation data from the NBT tag on the client and gives its faction
            // and player reputations to the screen.
            FactionReputationData data = new FactionReputationData(msg.tag());
            Minecraft.getInstance().setScreen(new FactionReputationScreen(data.factionReputations, data.playerReputations));
        });
    }

    public static void handleDialogueScreen(final OpenDialogueScreenPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Creates a fresh entity from the NBT tag instead of looking up an existing one, so
            // the speaker need not be loaded in the client level; an empty result opens no screen.
            Entity mob = EntityType.create(msg.mobTag(), context.player().level()).orElse(null);
            if (mob != null) {
                Minecraft.getInstance().setScreen(new DialogueScreen((LivingEntity) mob, msg.dialogue()));
            }
        });
    }

    public static void handleNpcEditorScreen(final OpenNpcEditorScreenPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The editor opens only if the id resolves in the client level, and the entity is then
            // cast to AbstractHuman.
            Entity entity = context.player().level().getEntity(msg.entityId());
            if (entity != null) {
                Minecraft.getInstance().setScreen(new NpcEditorScreen((AbstractHuman) entity));
            }
        });
    }

    public static void handleCompleteTreasureHunt(final TreasureHuntCompletePacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Reads the active quest from the player's attachment and asks it for the steps
            // pending now.
            Quest quest = context.player().getData(AttachmentsRegistry.ACTIVE_QUEST);
            List<QuestStep> steps = quest.getNextPendingSteps(context.player());
            for (QuestStep step : steps) {
                // Only treasure-hunt steps are checked; the packet's loot table name is compared
                // as a string with each table's ResourceLocation text, in the form
                // "namespace:path".
                if (step instanceof TreasureHuntStep huntStep) {
                    for (TreasureTable treasureTable : huntStep.getLootTables()) {
                        if (msg.lootTable().equals(treasureTable.lootTable().toString())) {
                            // findTreasure runs before the send, so the quest object goes to the
                            // server after the step has been updated; a name that matches several
                            // tables or steps updates and sends once per match.
                            huntStep.findTreasure();
                            PacketDistributor.sendToServer(new SyncActivePlayerQuestPacket(quest));
                        }
                    }
                }
            }
        });
    }

    public static void handleDrainVFX(final SendDrainVFX msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Each packet spawns ten wisps one block above msg.player()'s position, with velocity
            // added from msg.entity()'s coordinates, y raised by one.
            for(int i = 0; i < 10; ++i) {
                // Alpha fades from 0.75 to 0, scale starts between 0.15 and 0.275 and shrinks to
                // 0, and lifetime is 22 to 25 ticks because nextInt(4) returns 0 to 3.
                ParticleBuilder.create(ParticleRegistry.LINE_WISP_PARTICLE)
                        .setAlpha(0.75F, 0.0F)
                        .setScale(0.15F + 0.125F * context.player().level().random.nextFloat(), 0.0F)
                        .setLifetime(22 + context.player().level().random.nextInt(4))
                        .randomOffset(0.375, 0.375)
                        .randomVelocity(0.125, 0.125)
                        .addVelocity(msg.entity().x(), msg.entity().y() + 1, msg.entity().z())
                        .setColor(13705015, 10559280)
                        .spawn(context.player().level(), msg.player().x(), msg.player().y() + 1, msg.player().z());
            }
        });
    }

    public static void handleOpenContractScreen(final OpenContractScreenPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(new ContractScreen());
        });
    }

    public static void handleOpenCraftingScreen(final OpenCraftingScreenPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(new CraftingScreen(msg.profession()));
        });
    }

    public static void handleSoundBuilder(final SoundBuilderPacket msg, final IPayloadContext context) {
        // Runs the packet's SoundBuilder on the game thread; the builder decides what is played.
        context.enqueueWork(() -> msg.soundBuilder().execute());
    }

    public static void handleSyncPlayerInCombat(final SyncPlayerInCombatPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            InCombatAttachment inCombat = context.player().getData(AttachmentsRegistry.IN_COMBAT);
            // Overwrites the client copy of the in-combat attachment with the server's tag;
            // deserializeNBT takes the registry access as its provider argument.
            inCombat.deserializeNBT(context.player().registryAccess(), msg.compoundTag());
        });
    }

    public static void handleUpdateMeteoriteTarget(final UpdateMagmaMeteoriteTargetPacket pkt, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Entity entity = ctx.player().level().getEntity(pkt.id());
            // Only a MagmaMeteoriteEntity gets the new target; any other entity, or an unknown id,
            // is ignored.
            if (entity instanceof MagmaMeteoriteEntity meteor) {
                meteor.setTargetPosition(pkt.position());
            }
        });
    }


    public static void handleCritToClient(CritParticleToClientPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Entity entity = context.player().level().getEntity(msg.mobId());
            if (entity != null) {
                // The emitter is tied to the entity, so the CRIT particles follow it as it moves.
                Minecraft.getInstance().particleEngine.createTrackingEmitter(entity, ParticleTypes.CRIT);
            }
        });
    }

    public static void handleSyncDiagrams(SyncPlayerDiagramsPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            DiagramAttachment potentialQuestsAttachment = context.player().getData(AttachmentsRegistry.DIAGRAMS);
            // Same pattern as the combat sync: the whole diagrams attachment is replaced from the
            // server tag.
            potentialQuestsAttachment.deserializeNBT(context.player().registryAccess(), msg.compoundTag());
        });
    }

    public static void handleSyncPlayerStructures(SyncPlayerFoundStructuresPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {
            WitcherStructureFoundAttachment foundStructures = context.player().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
            // The found-structures attachment is replaced from the server tag in the same way.
            foundStructures.deserializeNBT(context.player().registryAccess(), msg.compoundTag());
        });
    }

    public static void handleNoonWraithFlashAttack(NoonWraithFlashAttackPacket msg, final IPayloadContext context){
        context.enqueueWork(() -> {
            // flashTime is set to 120 only when it has run down to zero or below, so packets that
            // arrive mid-flash do not restart it.
            if (NoonWraithFlashHUD.flashTime <= 0) {
                NoonWraithFlashHUD.flashTime = 120;
            }
        });
    }

    public static void handleCatEffect(final CatEffectPacket msg, final IPayloadContext context){
        context.enqueueWork(() -> {
            // ADD forces gamma to 6, REMOVE restores the value GammaOptions keeps as the old
            // gamma, and any other type does nothing.
            switch (msg.enumType()) {
                case ADD -> GammaOptions.setGamma(6);
                case REMOVE -> GammaOptions.setGamma(GammaOptions.getOldGamma());
            }
        });
    }

    public static void handleStunEffect(final StunEffectPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {

            // Non-living entities and unknown ids are skipped; for a living entity, the flag goes
            // into its persistent data under "witcher_stunned" and holds the packet's active
            // value.
            Entity clientEntity = context.player().level().getEntity(msg.entityID());
            if (clientEntity instanceof LivingEntity) {
                LivingEntity clientLivingEntity = ((LivingEntity)context.player().level().getEntity(msg.entityID()));
                clientLivingEntity.getPersistentData().putBoolean("witcher_stunned", msg.active());
            }
        });
    }

    public static void handleAardEffect(final AardEffectPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {

            // Same as the stun handler, but the flag is stored under "witcher_onAard".
            Entity clientEntity = context.player().level().getEntity(msg.entityID());
            if (clientEntity instanceof LivingEntity) {
                LivingEntity clientLivingEntity = ((LivingEntity)context.player().level().getEntity(msg.entityID()));
                clientLivingEntity.getPersistentData().putBoolean("witcher_onAard", msg.active());
            }
        });
    }

    public static void handleRedSculkEffect(final RedSculkEffectsPacket msg, final IPayloadContext context) {
        context.enqueueWork(() -> {

                RandomSource randomsource = context.player().level().random;
                // bits above the lowest six carry the charge amount, the lowest six the packed faces
                int i = msg.data() >> 6;
                // With data 197, i is 3 and the face bits are 5: the sound plays with chance 0.3 +
                // 0.3 = 0.6, volume 0.15 + 0.18·r (at most 0.33), pitch 0.4 + 0.9·r, and each face
                // gets 0 to 3 particles; a charge of zero or less takes the else branch.
                if (i > 0) {
                    // The chance rises by 0.1 per charge step and is certain from i = 7 upward.
                    if (randomsource.nextFloat() < 0.3F + (float)i * 0.1F) {
                        float f = 0.15F + 0.02F * (float)i * (float)i * randomsource.nextFloat();
                        float f1 = 0.4F + 0.3F * (float)i * randomsource.nextFloat();
                        context.player().level().playLocalSound(msg.pos(), SoundEvents.SCULK_BLOCK_CHARGE, SoundSource.BLOCKS, f, f1, false);
                    }

                    byte b0 = (byte)(msg.data() & 63);
                    // The particle count per face is drawn uniformly from 0 to the charge.
                    IntProvider intprovider = UniformInt.of(0, i);
                    float f2 = 0.005F;
                    // Each particle gets a small random velocity of about ±0.005 on every axis.
                    Supplier<Vec3> supplier = () -> new Vec3(Mth.nextDouble(randomsource, -0.004999999888241291D, 0.004999999888241291D), Mth.nextDouble(randomsource, -0.004999999888241291D, 0.004999999888241291D), Mth.nextDouble(randomsource, -0.004999999888241291D, 0.004999999888241291D));
                    // A face mask of 0 means no packed faces, so all six sides get particles,
                    // offset 0.65 on the vertical axis and 0.57 on the horizontal ones.
                    if (b0 == 0) {
                        for(Direction direction : Direction.values()) {
                            // Particles on the DOWN face are created with an angle of pi and all
                            // others with 0.
                            float f3 = direction == Direction.DOWN ? (float)Math.PI : 0.0F;
                            double d0 = direction.getAxis() == Direction.Axis.Y ? 0.65D : 0.57D;
                            ParticleUtils.spawnParticlesOnBlockFace(context.player().level(), msg.pos(), new RedSculkChargeParticleOptions(f3), intprovider, direction, supplier, d0);
                        }
                    } else {
                        // Otherwise, only the faces packed in the mask get particles, all at
                        // offset 0.35, and here it is the UP face that gets pi.
                        for(Direction direction1 : MultifaceBlock.unpack(b0)) {
                            float f4 = direction1 == Direction.UP ? (float)Math.PI : 0.0F;
                            double d1 = 0.35D;
                            ParticleUtils.spawnParticlesOnBlockFace(context.player().level(), msg.pos(), new RedSculkChargeParticleOptions(f4), intprovider, direction1, supplier, 0.35D);
                        }
                    }
                } else {
                    // With zero charge, the sound plays at full volume and pitch and pop particles
                    // burst from the block centre.
                    context.player().level().playLocalSound(msg.pos(), SoundEvents.SCULK_BLOCK_CHARGE, SoundSource.BLOCKS, 1.0F, 1.0F, false);
                    // A block with a full collision cube gets 40 particles spread up to 0.45 from
                    // the centre; any other shape gets 20 within 0.25.
                    boolean flag = context.player().level().getBlockState(msg.pos()).isCollisionShapeFullBlock(context.player().level(), msg.pos());
                    int j = flag ? 40 : 20;
                    float f5 = flag ? 0.45F : 0.25F;
                    float f6 = 0.07F;

                    for(int k = 0; k < j; ++k) {
                        float f7 = 2.0F * randomsource.nextFloat() - 1.0F;
                        float f8 = 2.0F * randomsource.nextFloat() - 1.0F;
                        float f9 = 2.0F * randomsource.nextFloat() - 1.0F;
                        // Velocity is the particle's random offset direction times 0.07, so a
                        // particle at offset (0.45, 0, -0.45) on a full block moves at (0.07, 0,
                        // -0.07).
                        context.player().level().addParticle(com.pelvitix.witcherworld.core.registry.ParticleRegistry.RED_SCULK_CHARGE_POP.get(), (double)msg.pos().getX() + 0.5D + (double)(f7 * f5), (double)msg.pos().getY() + 0.5D + (double)(f8 * f5), (double)msg.pos().getZ() + 0.5D + (double)(f9 * f5), f7 * 0.07F, f8 * 0.07F, f9 * 0.07F);
                    }
                }
        });
    }

    public static void handleGamma(final SetGammaPacket msg, final IPayloadContext context){
        context.enqueueWork(() -> {
            switch (msg.enumType()) {
                // JOIN is the only type handled.
                case JOIN -> {

                    // Restoring the stored gamma first clears any forced value, and 6 is forced
                    // again only while the CAT effect is on the player.
                    GammaOptions.setGamma(GammaOptions.getOldGamma());
                    if (context.player().hasEffect(EffectRegistry.CAT))
                        GammaOptions.setGamma(6);

                }
            }

        });
    }
}

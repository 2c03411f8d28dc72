/*
 * Handles client-side input. init adds three listeners to the NeoForge event bus, two for key
 * events and one for the start of each client tick. When a player exists and no screen is open,
 * onKeyClicked reads the mod's key mappings to open screens, send packets to the server, slide the
 * quest HUD and track whether the senses key is held. onKeyInput and onClientTick share
 * keyPressStartTime to turn the sign key into CAST on press, CONTINUOUS once held, and RELEASE on
 * release; each event is fired locally through BjornLibImpl and also sent to the server. Helper
 * methods cast rays from a viewer to find the entity or block it is looking at.
 */
package com.pelvitix.witcherworld.common;

import com.pelvitix.bjornlib.BjornLibImpl;
import com.pelvitix.witcherworld.client.LevelEvent;
import com.pelvitix.witcherworld.client.PlayerQuestHUD;
import com.pelvitix.witcherworld.client.WheelMenu;
import com.pelvitix.witcherworld.client.gui.ScreenSelectDimension;
import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.bestiary.BestiaryScreen;
import com.pelvitix.witcherworld.client.gui.crafting.CraftingScreen;
import com.pelvitix.witcherworld.client.gui.journal.JournalScreen;
import com.pelvitix.witcherworld.client.gui.worldmap.WitcherMapScreen;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.networking.CallMountPacket;
import com.pelvitix.witcherworld.core.networking.ConsumePotionPacket;
import com.pelvitix.witcherworld.core.networking.SetMountPacket;
import com.pelvitix.witcherworld.core.networking.UseAbilityPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.KeyRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public class InputEvents {
    public static void init()
    {
        // Both key listeners receive every InputEvent.Key, so each key event runs onKeyClicked and
        // then onKeyInput.
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL,false, InputEvent.Key.class, InputEvents::onKeyClicked);
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL,false, InputEvent.Key.class, InputEvents::onKeyInput);
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL,false, ClientTickEvent.Pre.class, InputEvents::onClientTick);

    }
    @OnlyIn(Dist.CLIENT)
    public static void onKeyClicked(InputEvent.Key event) {
        // Nothing runs without a local player, and nothing runs while any screen is open, so
        // opening one screen stops the other keys until it closes.
        if (Minecraft.getInstance().player != null) {
            if (Minecraft.getInstance().screen == null ) {
                PlayerClassAttachment playerClass = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // consumeClick is evaluated first, so a queued potion click is used up even when
                // the player has no witcher class or an empty potion slot.
                if (KeyRegistry.consume_potion.consumeClick() && playerClass != null && playerClass.getActiveClass() instanceof WitcherClass w && !w.getPotionSlot().isEmpty()) {
                    PacketDistributor.sendToServer( new ConsumePotionPacket(w.getPotionSlot(), Minecraft.getInstance().player.getUUID()));
                }
                if (KeyRegistry.openMap.consumeClick()) {
                    Minecraft.getInstance().setScreen(new WitcherMapScreen());
                }
                if (KeyRegistry.whistle.consumeClick()) {


                    PacketDistributor.sendToServer(new CallMountPacket());
                }
                if (KeyRegistry.setHorsePersonal.consumeClick()) {
                    PacketDistributor.sendToServer(new SetMountPacket());
                }
                if (KeyRegistry.Abilities.consumeClick()) {
                    Minecraft.getInstance().setScreen(new AbilitiesScreen());
                }
                // Each press opens the crafting screen and also flips which way the quest HUD
                // slides.
                if (KeyRegistry.crafting.consumeClick()) {
                    Minecraft.getInstance().setScreen(new CraftingScreen(""));
                    // When the HUD is in place, its target moves fully off the left edge: with
                    // hudWidth 100 the target is -103. Otherwise the target returns to x = 3.
                    if (!PlayerQuestHUD.movingOut) {
                        PlayerQuestHUD.targetX = -PlayerQuestHUD.hudWidth - 3;
                    } else {
                        PlayerQuestHUD.targetX = 3;
                    }
                    PlayerQuestHUD.movingOut = !PlayerQuestHUD.movingOut;
                }
                if (KeyRegistry.Bestiary.consumeClick()) {
                    if (playerClass.getActiveClass().getId().equals(PlayerClassRegistry.WITCHER.getId())) {
                        Screen screen = Minecraft.getInstance().screen;
                        if (screen == null) {
                            Minecraft.getInstance().setScreen(new BestiaryScreen(""));
                        }
                    }
                }
                if (KeyRegistry.Travel.consumeClick()) {
                    Minecraft.getInstance().setScreen(new ScreenSelectDimension());
                }
                if (KeyRegistry.spell_wheel.consumeClick()) {
                    Minecraft.getInstance().setScreen(new WheelMenu(playerClass));
                }
                if (KeyRegistry.Journal.consumeClick()) {
                    Minecraft.getInstance().setScreen(new JournalScreen());
                }
                // Compares the raw key code rather than calling consumeClick, so both presses and
                // releases of the senses key are seen.
                if (event.getKey() == KeyRegistry.senses.getKey().getValue()) {
                    // GLFW_RELEASE is 0, so both a press and a key-repeat turn senses on, and only
                    // a release turns them off.
                    if (event.getAction() != 0) {
                        LevelEvent.sensesActive = true;
                    } else {
                        LevelEvent.sensesActive = false;
                    }
                }
            }
        }
    }

    /**
     * Time in milliseconds when the sign key went down, or -1 when it is not held. onKeyInput
     * writes it and onClientTick reads it.
     */
    private static long keyPressStartTime = -1;
    /**
     * How long, in milliseconds, the sign key must be held before CONTINUOUS events begin.
     */
    private static final long HOLD_DURATION = 200;
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {

        // Only the sign key is handled here, and unlike onKeyClicked this runs even while a screen
        // is open.
        if (event.getKey() == KeyRegistry.useSign.getKey().getValue()) {
            if (event.getAction() == GLFW.GLFW_PRESS) {
                // The start time is recorded before the player check, so a hold is timed even when
                // the press itself casts nothing.
                keyPressStartTime = System.currentTimeMillis();
                if (Minecraft.getInstance().player == null ) {
                    return;
                }
                PlayerClassAttachment classAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (classAttachment != null) {
                    if (classAttachment.getSelectedAbility() != null) {
                        BjornLibImpl.INSTANCE.fireAbilityEvent(Minecraft.getInstance().player, classAttachment, classAttachment.getSelectedAbility(), BjornLibImpl.SkillEvent.CAST);
                        PacketDistributor.sendToServer(new UseAbilityPacket(BjornLibImpl.SkillEvent.CAST));
                    }
                }
            }
        // Clearing the start time on release stops onClientTick from sending further CONTINUOUS
        // events.
        if(event.getAction() == GLFW.GLFW_RELEASE){
            keyPressStartTime = -1;
            if (Minecraft.getInstance().player == null ) {
                return;
            }
            PlayerClassAttachment classAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (classAttachment != null) {
                if (classAttachment.getSelectedAbility() != null) {
                    BjornLibImpl.INSTANCE.fireAbilityEvent(Minecraft.getInstance().player, classAttachment, classAttachment.getSelectedAbility(), BjornLibImpl.SkillEvent.RELEASE);
                    PacketDistributor.sendToServer(new UseAbilityPacket(BjornLibImpl.SkillEvent.RELEASE));
                }
            }
        }
        }

    }


    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {

        if (KeyRegistry.useSign.isDown()) {
            // With a press at 1000 ms, a tick at 1150 ms sends nothing and every tick from 1200 ms
            // on sends CONTINUOUS until the key is released.
            if (keyPressStartTime != -1 && System.currentTimeMillis() - keyPressStartTime >= HOLD_DURATION) {
                if (Minecraft.getInstance().player == null ) {
                    return;
                }
                PlayerClassAttachment classAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (classAttachment != null) {
                    if (classAttachment.getSelectedAbility() != null) {
                        BjornLibImpl.INSTANCE.fireAbilityEvent(Minecraft.getInstance().player, classAttachment, classAttachment.getSelectedAbility(), BjornLibImpl.SkillEvent.CONTINUOUS);
                        PacketDistributor.sendToServer(new UseAbilityPacket(BjornLibImpl.SkillEvent.CONTINUOUS));
                    }
                }
            }
        }
    }
    /**
     * Uses a square search distance of range * range. For example, range 5 gives 25, so a hit 6
     * blocks away (36) returns empty.
     */
    public static Optional<Entity> getTargetedEntity(@Nullable Entity viewer, int range) {
        if (viewer == null) {
            return Optional.empty();
        } else {
            Vec3 vec3 = viewer.getEyePosition();
            Vec3 vec31 = viewer.getViewVector(1.0F).scale((double)range);
            Vec3 vec32 = vec3.add(vec31);
            // The search box covers the whole sight line from the viewer's bounding box, plus one
            // block on each side, so entities near the ray are included.
            AABB aabb = viewer.getBoundingBox().expandTowards(vec31).inflate(1.0D);
            int i = range * range;
            Predicate<Entity> predicate = (candidate) -> {
                return !candidate.isSpectator() && candidate.isPickable();
            };
            EntityHitResult entityhitresult = ProjectileUtil.getEntityHitResult(viewer, vec3, vec32, aabb, predicate, (double)i);
            if (entityhitresult == null) {
                return Optional.empty();
            } else {
                // Drops a hit that lies beyond range from the eye. A null viewer or no hit also
                // gives an empty result.
                return vec3.distanceToSqr(entityhitresult.getLocation()) > (double)i ? Optional.empty() : Optional.of(entityhitresult.getEntity());
            }
        }
    }

        /**
         * Returns the first living entity in list order whose centre lies near the player's line
         * of sight, not the nearest one. It returns null when none qualifies.
         */
        public static Entity getLookingEntity(double distance, Player thePlayer)
    {
        // Candidates come from a box grown by distance on every axis, so corners can be farther
        // away than distance itself.
        List<LivingEntity> list = thePlayer.level().getEntitiesOfClass(LivingEntity.class, thePlayer.getBoundingBox().inflate(distance));

        if (list != null)
        {
            for (int i = 0; i < list.size(); ++i)
            {
                LivingEntity entity = list.get(i);

                if (entity.isDeadOrDying()) continue;

                if (entity instanceof LivingEntity)
                {
                    Vec3 playerLook = thePlayer.getViewVector(1.0F).normalize();
                    // Points from the player's eye to the middle height of the entity's bounding
                    // box, while using the feet-level X and Z of both.
                    Vec3 playerToMob = new Vec3(
                            entity.getX() - thePlayer.getX(),
                            entity.getBoundingBox().minY + entity.getBbHeight()/2 - (thePlayer.getY() + thePlayer.getEyeHeight()),
                            entity.getZ() - thePlayer.getZ()
                    );

                    double length = playerToMob.length();
                    playerToMob = playerToMob.normalize();
                    double dot = playerLook.dot(playerToMob);

                    // The allowed angle narrows as distance grows. At length 10 the dot must
                    // exceed 0.9975, which is about 4 degrees; at length 1 it must exceed 0.975,
                    // which is about 13 degrees.
                    if (dot > 1.0D - 0.025D / length)
                    {
                        return entity;
                    }
                }
            }
        }

        return null;
    }


    private static BlockHitResult getBlockHitResult(Level world, Player player, double distance, ClipContext.Block clipContextBlock)
    {
        float pitch = player.getXRot();
        float yaw = player.getYRot();
        Vec3 eyePosition = player.getEyePosition();
        // Converts yaw and pitch from degrees to radians and builds a unit look vector. At yaw 0
        // and pitch 0, theta is -pi, so x is about 0, z is 1 and y is 0, meaning the ray points
        // along +Z.
        float theta = (-yaw * 0.017453292F) - (float) Math.PI;
        float phi = -pitch * 0.017453292F;
        float xoff = Mth.sin(theta);
        float zoff = Mth.cos(theta);
        float f4 = -Mth.cos(phi);
        float yoff = Mth.sin(phi);
        float signum = xoff * f4;
        float f6 = zoff * f4;
        Vec3 vec2 = eyePosition.add(
                signum * distance,
                yoff * distance,
                f6 * distance);
        // Fluid.ANY makes any fluid surface stop the ray as well as blocks matching the given
        // block mode.
        return world.clip(new ClipContext(
                eyePosition,
                vec2,
                clipContextBlock,
                ClipContext.Fluid.ANY,
                player));
    }
}

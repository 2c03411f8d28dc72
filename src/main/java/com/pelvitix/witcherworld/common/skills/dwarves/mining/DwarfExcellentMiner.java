/*
 * Grants dwarf players bonus ore drops and counts their monster kills, as a one-level skill. The
 * constructor registers the singleton on the NeoForge bus so that removeSkill resets the dwarf
 * class's miner state when this skill is taken away. The annotated nested Events class handles
 * kills and block breaks statically. A kill counts only when a server-side player is the direct
 * killer, has DwarfClass active and holds this ability, and the victim is a monster not flagged as
 * coming from a spawner or structure; the counter is then bumped and the player's class attachment
 * is resent. Breaking an ore outside creative and spectator mode spawns the block's computed drops
 * whenever DwarfClass.breakBlock() returns true, then resyncs.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.mining;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.DwarfClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class DwarfExcellentMiner extends WitcherAbilityType {

    /**
     * Read by the constructor, so it must stay declared above INSTANCE: static fields initialize
     * in textual order, and otherwise the constructor would see 0.
     */
    public static int maxLevel = 1;

    public static final DwarfExcellentMiner INSTANCE =  new DwarfExcellentMiner();

    public DwarfExcellentMiner(){
        // Referencing DwarfTorchmaster.INSTANCE makes that class initialize first, so its
        // singleton already exists when it is handed to the parent constructor.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_excellent_miner"), ((WitcherAbilityType)DwarfTorchmaster.INSTANCE),maxLevel, 28, MutagenType.BLUE);
        // Instance registration is what delivers RemoveSkill to the non-static removeSkill; the
        // static Events class is picked up through its annotation instead.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void removeSkill(AbilityEvents.RemoveSkill events){
        // Identity check against the singleton, so the removal of any other skill is ignored.
        if(events.abilityType == this){
            PlayerClassAttachment dwarf = events.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(dwarf != null)
                if(dwarf.getActiveClass() instanceof DwarfClass dwarfClass)
                    dwarfClass.resetMinerSkill();
        }
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events{

        @SubscribeEvent
        public static void onKill(LivingDeathEvent event){
            // getDirectEntity is the entity that dealt the hit, so kills made with projectiles are
            // not counted here. Client-side deaths are skipped so the counter changes only on the
            // server.
            if(event.getSource().getDirectEntity() instanceof Player player && !player.level().isClientSide){
                PlayerClassAttachment abilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if(abilities.getActiveClass() instanceof DwarfClass dwarfClass){
                    // Mobs that carry either persistent-data flag are excluded, so spawner or
                    // structure mobs do not raise the count.
                    if(!event.getEntity().getPersistentData().contains("entityFromSpawner") && !event.getEntity().getPersistentData().contains("entityFromStructure")) {
                        // Custom-tag monsters are checked first, and only mobs that fail that test
                        // reach the vanilla-type check in the else branch, so one kill never
                        // counts twice.
                        if (CustomMobTypesRegistry.isCustomTagMob(event.getEntity(), "monster")) {
                            if (abilities != null && !abilities.getAbility(INSTANCE).isEmpty()) {
                                // After the increment the whole attachment is serialized and sent
                                // to this player, keeping the client's copy of the counter in
                                // step.
                                dwarfClass.setIronPickaxe(dwarfClass.getIronPickaxe() + 1);
                                ((ServerPlayer) player).connection.send(new UpdatePlayerAbilitiesPacket(abilities.serializeNBT(((ServerPlayer) player).registryAccess()), player.getId()));
                            }
                        } else if (MobTypesRegistry.isMobType(event.getEntity(), "monster") && !abilities.getAbility(INSTANCE).isEmpty()) {
                            dwarfClass.setIronPickaxe(dwarfClass.getIronPickaxe() + 1);
                            ((ServerPlayer) player).connection.send(new UpdatePlayerAbilitiesPacket(abilities.serializeNBT(((ServerPlayer) player).registryAccess()), player.getId()));
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onBreakBlock(BlockEvent.BreakEvent event){
            // Breaks in creative or spectator mode get no bonus.
            if(!event.getPlayer().isCreative() && !event.getPlayer().isSpectator()){
                if(event.getState().is(Tags.Blocks.ORES) && !event.getLevel().isClientSide()){
                    // Drops are rolled from the block's loot table with the held tool, so tool
                    // enchantments such as Fortune or Silk Touch shape the result.
                    List<ItemStack> loot = event.getState().getDrops(
                            new LootParams.Builder((ServerLevel) event.getLevel())
                                    .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(event.getPos()))
                                    .withParameter(LootContextParams.TOOL, event.getPlayer().getMainHandItem())
                    );
                    // The bonus is skipped if a handler that ran earlier on this event cancelled
                    // the break.
                    if(!event.isCanceled()){
                        PlayerClassAttachment abilities = event.getPlayer().getData(AttachmentsRegistry.PLAYER_CLASS);
                        if(abilities.getActiveClass() instanceof DwarfClass dwarfClass) {
                            if (dwarfClass != null) {
                                // Both the bonus loot and the sync packet depend on breakBlock
                                // returning true; this ability is not looked up on this path.
                                if (dwarfClass.breakBlock()) {
                                    for (ItemStack itemStack : loot) {
                                        // Each stack becomes an item entity at the broken block's
                                        // position.
                                        Block.popResource((Level) event.getLevel(), event.getPos(), itemStack);
                                    }

                                    ((ServerPlayer) event.getPlayer()).connection.send(new UpdatePlayerAbilitiesPacket(abilities.serializeNBT(((ServerPlayer) event.getPlayer()).registryAccess()), event.getPlayer().getId()));

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Gives a chance to refund a torch when a player with this skill right-clicks a block while
 * holding one. It is a root skill with five levels. The nested Events class reads the player's
 * level, turns it into a percentage through getPercentPerLevel and passes that to
 * BjornLibUtil.probably. When that call returns true, the held stack grows by one, but only if the
 * torch's placement state, obtained through the mixin invoker, exists and the spot can accept a
 * block.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.mining;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.mixin.StandingAndWallBlockItemMixin;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class DwarfTorchmaster extends WitcherAbilityType {

    /**
     * Must stay above INSTANCE so the constructor reads 5 rather than the default 0.
     */
    public static int maxLevel = 5;

    public static final DwarfTorchmaster INSTANCE =  new DwarfTorchmaster();

    public DwarfTorchmaster(){
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_torchmaster"), null,maxLevel, 15, MutagenType.BLUE);
    }

    /**
     * Maps skill level to a percentage: level 3 gives 10 and level 5 gives 20, while level 0 and
     * any out-of-range level fall back to 5.
     */
    public static int getPercentPerLevel(int lvl){
        switch (lvl){
            case 0,1:
                return 5;
            case 2:
                return 8;
            case 3:
                return 10;
            case 4:
                return 15;
            case 5:
                return 20;

            default:
                return 5;
        }
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events {

        @SubscribeEvent
        public static void useTorch(PlayerInteractEvent.RightClickBlock event){
            if(event.getItemStack().is(Items.TORCH)){
                PlayerClassAttachment abilities = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);

                if (abilities != null && !abilities.getAbility(INSTANCE).isEmpty()) {
                    if(BjornLibUtil.probably(getPercentPerLevel((abilities.getAbility(INSTANCE).get().level)))){
                        BlockPlaceContext blockPlaceContext = new BlockPlaceContext(event.getEntity(), event.getHand(), event.getItemStack(), event.getHitVec());
                        // The cast relies on the vanilla torch item being a
                        // StandingAndWallBlockItem, the class the mixin interface is applied to.
                        var item = ((StandingAndWallBlockItemMixin)event.getItemStack().getItem());

                        BlockState blockState = item.getPlacementStateInvoker(blockPlaceContext);
                        // Refund the torch when it can actually be placed
                        if(blockState != null && blockPlaceContext.canPlace()){
                            // RightClickBlock fires before the item is used, so this extra torch
                            // offsets the one the placement then consumes.
                            event.getItemStack().grow(1);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Before ServerPlayer.restoreFrom runs, copies the previous player's inventory into the new player
 * when keepEverything is false. Vanilla's own restoring then runs afterwards.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin extends Entity {

    public ServerPlayerMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "restoreFrom", at = @At(value = "HEAD"))
    private void restoreFrom(ServerPlayer that, boolean keepEverything, CallbackInfo info){
        // When keepEverything is true, the inventory is left to vanilla's own handling.
        if(!keepEverything){
            ((Player)(Object)this).getInventory().replaceWith(that.getInventory());
        }
    }
}

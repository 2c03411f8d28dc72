package com.pelvitix.witcherworld.core.mixin;

import com.pelvitix.witcherworld.common.world.rift.IRiftRaid;
import com.pelvitix.witcherworld.common.world.rift.RiftRaid;
import com.pelvitix.witcherworld.common.world.rift.RiftRaids;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class ServerLevelMixin implements IRiftRaid {

    /**
     * Null until the constructor hook assigns it. Both getters and tick use it with no null check.
     */
    public RiftRaids riftRaids;

    /**
     * Gives each server level a RiftRaids store, reached through IRiftRaid. At the end of the
     * constructor the store is loaded or created from the level's data storage, under a file id
     * derived from the dimension type. The store is ticked after each level tick and queried for
     * the raid near a position.
     */
    @Inject(method = "<init>", at = @At(value = "TAIL"))
    private void init(MinecraftServer minecraftServer, Executor executor, LevelStorageSource.LevelStorageAccess levelStorageAccess, ServerLevelData serverLevelData, ResourceKey resourceKey, LevelStem levelStem, ChunkProgressListener chunkProgressListener, boolean flag, long seed, List customSpawners, boolean tickTime, RandomSequences randomSequences, CallbackInfo ci){
        // computeIfAbsent loads the saved data when it exists and otherwise builds new data with
        // the factory.
        this.riftRaids = ((ServerLevel) (Object) this).getDataStorage().computeIfAbsent(RiftRaids.factory((ServerLevel) (Object) this), RiftRaids.getFileId(((ServerLevel) (Object) this).dimensionTypeRegistration()));
    }

    @Inject(method = "tick", at = @At(value = "TAIL"))
    private void tick(BooleanSupplier hasTimeLeft, CallbackInfo ci){
        this.riftRaids.tick();
    }

    @Override
    public RiftRaids getRiftRaids() {
        return this.riftRaids;
    }

    @Override
    @Nullable
    public RiftRaid getRiftRaidAt(BlockPos blockPos) {
       // Passes 96 * 96 = 9216 to getNearbyRaid. The result may be null when no raid is found.
       return this.riftRaids.getNearbyRaid(blockPos, 96 * 96);
    }
}

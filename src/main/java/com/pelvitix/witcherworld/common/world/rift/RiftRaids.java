/*
 * Saved per-level data that tracks rift raids by id. createOrExtendRaid reuses the nearest active
 * raid within 96 blocks of a position or creates one with a new id. tick advances a counter, drops
 * stopped raids and ticks the rest. save and load round-trip the id counter, the tick counter and
 * each raid's own compound. The setDirty calls mark when the level must write this data again.
 */
package com.pelvitix.witcherworld.common.world.rift;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-level store of rift raids: hands out ids, ticks the raids, drops the stopped ones and saves
 * them with the level.
 */
public class RiftRaids extends SavedData {
    private static final String RIFT_RAID_FILE_ID = "witcherworld_rift_raids";
    /**
     * Raids are keyed by their own id, so each id maps to at most one raid.
     */
    private final Map<Integer, RiftRaid> riftRaidMap = Maps.newHashMap();
    private final ServerLevel level;
    /**
     * Holds the last id handed out. getUniqueId pre-increments it, so in a fresh store the first
     * raid gets 2.
     */
    private int nextAvailableID;
    /**
     * Counts calls to tick and is saved, so the 200-tick save rhythm carries over across reloads.
     */
    private int tick;

    public RiftRaids(ServerLevel level) {
        this.level = level;
        this.nextAvailableID = 1;
        // A fresh store is marked dirty at once, so it is written even before any raid exists.
        this.setDirty();
    }

    public static SavedData.Factory<RiftRaids> factory(ServerLevel level) {
        // New levels get an empty store, while stored data goes through load, which does not use
        // the registry provider.
        return new SavedData.Factory<>(() -> new RiftRaids(level), (tag, provider) -> load(level, tag));
    }

    public void tick() {
        ++this.tick;
        // Removing through the iterator lets stopped raids leave the map during the loop without a
        // ConcurrentModificationException.
        Iterator<RiftRaid> iterator = this.riftRaidMap.values().iterator();

        while (iterator.hasNext()) {
            RiftRaid riftRaid = iterator.next();
            if (riftRaid.isStopped()) {
                iterator.remove();
                this.setDirty();
            } else {
                riftRaid.tick();
            }
        }

        // Saves the running raids' progress every 10 seconds.
        if (this.tick % 200 == 0) {
            this.setDirty();
        }
    }

    /**
     * Returns the raid around the monolith at pos, or starts a new one there.
     */
    public RiftRaid createOrExtendRaid(ServerPlayer player, BlockPos pos) {
        // 96 * 96 = 9216 is a squared distance, so a raid counts as nearby when its center is less
        // than 96 blocks away.
        RiftRaid riftRaid = this.getNearbyRaid(pos, 96 * 96);
        if (riftRaid == null) {
            riftRaid = new RiftRaid(this.getUniqueId(), this.level, pos);
        }

        // A reused raid is already mapped under its id, so only a newly built raid is added here.
        if (!this.riftRaidMap.containsKey(riftRaid.getId())) {
            this.riftRaidMap.put(riftRaid.getId(), riftRaid);
        }

        this.setDirty();
        return riftRaid;
    }

    public static RiftRaids load(ServerLevel level, CompoundTag tag) {
        RiftRaids riftRaids = new RiftRaids(level);
        // getInt returns 0 for a missing key, so data without this entry gives the next new raid
        // the id 1.
        riftRaids.nextAvailableID = tag.getInt("NextAvailableID");
        riftRaids.tick = tag.getInt("Tick");
        // 10 is the NBT compound type.
        ListTag listtag = tag.getList("RiftRaids", 10);

        for (int i = 0; i < listtag.size(); ++i) {
            // Each raid rebuilds itself from its own compound and is keyed by the id it restores.
            // A repeated id replaces the earlier entry.
            RiftRaid riftRaid = new RiftRaid(level, listtag.getCompound(i));
            riftRaids.riftRaidMap.put(riftRaid.getId(), riftRaid);
        }

        return riftRaids;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("NextAvailableID", this.nextAvailableID);
        tag.putInt("Tick", this.tick);
        ListTag listtag = new ListTag();

        for (RiftRaid riftRaid : this.riftRaidMap.values()) {
            listtag.add(riftRaid.save(new CompoundTag()));
        }

        tag.put("RiftRaids", listtag);
        return tag;
    }

    public static String getFileId(Holder<DimensionType> dimensionType) {
        // The End gets its own file, with an "_end" suffix, while every other dimension type uses
        // the base name.
        return dimensionType.is(BuiltinDimensionTypes.END) ? RIFT_RAID_FILE_ID + "_end" : RIFT_RAID_FILE_ID;
    }

    private int getUniqueId() {
        return ++this.nextAvailableID;
    }

    /**
     * The closest active raid whose center lies within the squared distance maxDistSqr of pos.
     */
    @Nullable
    public RiftRaid getNearbyRaid(BlockPos pos, int maxDistSqr) {
        RiftRaid nearest = null;
        // Because best starts at the limit, a raid must be strictly closer than maxDistSqr. Each
        // closer active raid then tightens the bound.
        double best = maxDistSqr;

        for (RiftRaid riftRaid : this.riftRaidMap.values()) {
            double distSqr = riftRaid.getCenter().distSqr(pos);
            // Inactive raids are skipped even when nearer, so createOrExtendRaid may start a new
            // raid beside one that is no longer active.
            if (riftRaid.isActive() && distSqr < best) {
                nearest = riftRaid;
                best = distSqr;
            }
        }

        return nearest;
    }
}

/*
 * Holds world-wide faction state that persists with the save: each player's reputation per
 * faction, directional relations between factions, and which faction owns each region. The
 * CompoundTag constructor and save mirror each other, using three nested tags keyed by player UUID
 * string, source faction id and region id. Every mutator calls setDirty so the data storage writes
 * the change on the next save. Access goes through get, which always reads from the overworld's
 * storage, so every dimension shares one instance.
 */
package com.pelvitix.witcherworld.common.world.factions;

import com.pelvitix.witcherworld.core.registry.FactionRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class FactionReputationData extends SavedData {
    public Map<UUID, Map<String, Integer>> playerReputations = new HashMap<>();
    public Map<String, Map<String, Integer>> factionReputations = new HashMap<>();
    public Map<String, String> regionOwners = new HashMap<>();
    public static final String NAME = "witcherworld_faction_reputation_data";

    /**
     * Path for a fresh world: faction relations are seeded from the registry, while player
     * reputations and region owners start empty.
     */
    private FactionReputationData() {
        // Initialize with default faction reputations
        factionReputations = FactionRegistry.getDefaultReputations();
    }

    /**
     * Load path: factionReputations starts empty here, so only relations present in the tag exist,
     * and registry defaults are not merged in.
     */
    public FactionReputationData(CompoundTag tag) {
        // Load player reputations
        CompoundTag playerRepTag = tag.getCompound("PlayerReputations");
        for (String uuidStr : playerRepTag.getAllKeys()) {
            // A key that is not a valid UUID string makes UUID.fromString throw, which aborts
            // loading.
            UUID playerUUID = UUID.fromString(uuidStr);
            CompoundTag factionMapTag = playerRepTag.getCompound(uuidStr);
            Map<String, Integer> reputations = new HashMap<>();
            for (String factionId : factionMapTag.getAllKeys()) {
                reputations.put(factionId, factionMapTag.getInt(factionId));
            }
            playerReputations.put(playerUUID, reputations);
        }

        // Load faction reputations
        CompoundTag factionRepTag = tag.getCompound("FactionReputations");
        for (String sourceFactionId : factionRepTag.getAllKeys()) {
            CompoundTag targetMapTag = factionRepTag.getCompound(sourceFactionId);
            Map<String, Integer> relations = new HashMap<>();
            for (String targetFactionId : targetMapTag.getAllKeys()) {
                relations.put(targetFactionId, targetMapTag.getInt(targetFactionId));
            }
            factionReputations.put(sourceFactionId, relations);
        }

        // Load region ownership
        CompoundTag ownersTag = tag.getCompound("RegionOwners");
        for (String regionId : ownersTag.getAllKeys()) {
            regionOwners.put(regionId, ownersTag.getString(regionId));
        }
    }

    @Override
    public CompoundTag save(CompoundTag compoundTag, HolderLookup.Provider provider) {
        // Save player reputations
        CompoundTag playerRepTag = new CompoundTag();
        playerReputations.forEach((uuid, reputations) -> {
            CompoundTag factionMapTag = new CompoundTag();
            reputations.forEach(factionMapTag::putInt);
            playerRepTag.put(uuid.toString(), factionMapTag);
        });
        compoundTag.put("PlayerReputations", playerRepTag);

        // Save faction reputations
        CompoundTag factionRepTag = new CompoundTag();
        factionReputations.forEach((sourceFaction, relations) -> {
            CompoundTag targetMapTag = new CompoundTag();
            relations.forEach(targetMapTag::putInt);
            factionRepTag.put(sourceFaction, targetMapTag);
        });
        compoundTag.put("FactionReputations", factionRepTag);

        // Save region ownership
        CompoundTag ownersTag = new CompoundTag();
        regionOwners.forEach(ownersTag::putString);
        compoundTag.put("RegionOwners", ownersTag);

        return compoundTag;
    }

    // --- Player Reputation Methods ---
    public int getPlayerReputation(UUID playerUUID, String factionId) {
        // An unknown player or faction yields 0. The temporary empty map is not stored, so reads
        // never create entries.
        return playerReputations.getOrDefault(playerUUID, new HashMap<>()).getOrDefault(factionId, 0);
    }

    public void addPlayerReputation(UUID playerUUID, String factionId, int amount) {
        // The player's map is created on the first change. Amounts accumulate with no bounds: 10
        // plus -15 gives -5, and int overflow wraps.
        Map<String, Integer> reputations = playerReputations.computeIfAbsent(playerUUID, k -> new HashMap<>());
        int currentRep = reputations.getOrDefault(factionId, 0);
        reputations.put(factionId, currentRep + amount);
        setDirty();
    }

    // --- Faction Relationship Methods ---
    public int getFactionRelation(String sourceFactionId, String targetFactionId) {
        return factionReputations.getOrDefault(sourceFactionId, new HashMap<>()).getOrDefault(targetFactionId, 0);
    }

    public void setFactionRelation(String sourceFactionId, String targetFactionId, int value) {
        // This sets rather than adds. Relations are directional, so changing A toward B leaves B
        // toward A untouched.
        Map<String, Integer> relations = factionReputations.computeIfAbsent(sourceFactionId, k -> new HashMap<>());
        relations.put(targetFactionId, value);
        setDirty();
    }

    // --- Region Ownership Methods ---
    public void setRegionOwner(String regionId, String factionId) {
        regionOwners.put(regionId, factionId);
        setDirty();
    }

    public String getRegionOwner(String regionId) {
        // Returns null for a region with no owner.
        return regionOwners.get(regionId);
    }

    public boolean isOwner(String regionId, String factionId) {
        String owner = getRegionOwner(regionId);
        // An unowned region, or a null factionId, gives false.
        return owner != null && owner.equals(factionId);
    }

    // --- Static Access Methods ---
    public static FactionReputationData get(ServerLevel level) {
        // Always get data from the Overworld to ensure consistency across dimensions
        return level.getServer().overworld().getDataStorage().computeIfAbsent(factory(level), NAME);
    }

    /**
     * The no-argument constructor serves worlds with no stored data, and the tag constructor loads
     * existing data.
     */
    public static Factory<FactionReputationData> factory(ServerLevel level) {
        return new Factory<>(FactionReputationData::new, (tag, provider) -> new FactionReputationData(tag));
    }
}

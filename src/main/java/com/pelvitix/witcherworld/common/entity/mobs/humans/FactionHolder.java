/*
 * Contract for entities that expose their followed faction and current region.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

public interface FactionHolder {
    String getFaction();
    void setFaction(String faction);
    String getCurrentFaction();
    String getCurrentRegionId();

}

/*
 * Lets an implementing object store and report an integer level.
 */
package com.pelvitix.witcherworld.core;

public interface IEntityLeveling {
    int getEntityLevel();
    void setEntityLevel(int x);
}

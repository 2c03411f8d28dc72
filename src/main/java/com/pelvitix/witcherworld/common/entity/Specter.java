/*
 * Declares an empty marker interface with no methods.
 */
package com.pelvitix.witcherworld.common.entity;

public interface Specter {
}

/*
 * Contract with a single method, breakBarrierProb, which returns an int supplied by implementers.
 */
package com.pelvitix.witcherworld.common.entity;

public interface IDimeritium {

    int breakBarrierProb();

}

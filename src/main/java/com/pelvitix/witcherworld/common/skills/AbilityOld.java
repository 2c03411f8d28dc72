/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.pelvitix.witcherworld.common.skills;

public class AbilityOld {}

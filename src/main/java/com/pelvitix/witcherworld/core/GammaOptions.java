/*
 * Wraps the client gamma option and remembers its value before the last change. Both fields bind
 * when the class first loads, so the client options must exist then. setGamma saves the prior
 * value only when the new one differs.
 */
package com.pelvitix.witcherworld.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

public class GammaOptions {

    private static final OptionInstance<Double> gamma = Minecraft.getInstance().options.gamma();
    private static double oldGamma = gamma.get();
    public static double getGamma(){
        return gamma.get();
    }

    public static double getOldGamma() {
        return oldGamma;
    }

    public static void setGamma(double newValue){
        if(getGamma() != newValue){
            oldGamma = getGamma();
            gamma.set(newValue);
        }
    }

    public static void setOldGamma(double newValue){
        oldGamma = newValue;
    }
}

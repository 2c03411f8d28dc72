// Stand-in for Minecraft 1.21.1 net.minecraft.world.food.FoodData: only what WitcherWorld uses.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public boolean needsFood() { return foodLevel < 20; }
}

/* Stand-in for Minecraft 1.20.1 BrewingStandBlockEntity (intermediary class_2589): potion slots 0-2, the ingredient 3, fuel 4; nether wart turns water bottles awkward. */
package net.minecraft;

public class class_2589 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(5, class_1799.field_8037);
    private int brewTime;

    public class_2589(class_2338 pos, class_2680 state) { super(pos, state); }

    private static boolean water(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8574 && stack.method_7969() != null && "minecraft:water".equals(stack.method_7969().method_10558("Potion"));
    }

    /** tick */
    public static void method_11025(class_1937 world, class_2338 pos, class_2680 state, class_2589 stand) {
        // Fuel is never read or spent here, while Minecraft needs fuel, refilled from blaze
        // powder, to brew.
        boolean canCraft = method_11027(stand.inventory);
        if (stand.brewTime > 0) {
            if (!canCraft) stand.brewTime = 0;
            else if (--stand.brewTime == 0) method_11029(world, pos, stand.inventory);
        } else if (canCraft) {
            stand.brewTime = 400;
        }
    }

    /** canCraft: an ingredient, and a potion slot it brews. */
    private static boolean method_11027(class_2371<class_1799> slots) {
        // Only nether wart on water potions brews here, while Minecraft asks its brewing recipe
        // registry about any ingredient.
        if (slots.get(3).method_7909() != class_1802.field_8790) return false;
        for (int slot = 0; slot < 3; slot++) if (water(slots.get(slot))) return true;
        return false;
    }

    /** craft: every brewable potion slot becomes the brew, and the ingredient is used up. */
    private static void method_11029(class_1937 world, class_2338 pos, class_2371<class_1799> slots) {
        for (int slot = 0; slot < 3; slot++) {
            if (!water(slots.get(slot))) continue;
            class_1799 awkward = new class_1799(class_1802.field_8574);
            awkward.method_7948().method_10582("Potion", "minecraft:awkward");
            slots.set(slot, awkward);
        }
        slots.get(3).method_7934(1);
    }

    /** canInsert */
    public boolean method_5492(int slot, class_1799 stack, class_2350 direction) { return method_5437(slot, stack); }

    /** isValid */
    public boolean method_5437(int slot, class_1799 stack) {
        if (slot == 3) return stack.method_7909() == class_1802.field_8790;
        if (slot == 4) return stack.method_7909() == class_1802.field_8183;
        // Splash and lingering potions are refused here, unlike in Minecraft.
        return (stack.method_7909() == class_1802.field_8574 || stack.method_7909() == class_1802.field_8469) && method_5438(slot).method_7960();
    }

    @Override public int method_5439() { return 5; }

    @Override public boolean method_5442() { return inventory.stream().allMatch(class_1799::method_7960); }

    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }

    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(inventory, slot, amount); }

    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(inventory, slot); }

    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }

    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override public void method_5448() { inventory.clear(); }
}

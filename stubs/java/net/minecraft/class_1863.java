/* Stand-in for Minecraft 1.20.1 RecipeManager (intermediary class_1863): the loaded recipes, looked up by type. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    private final List<class_1860<?>> recipes = new ArrayList<>();

    /** setRecipes: replaces what is loaded, as a reload does. */
    public void method_20702(Collection<? extends class_1860<?>> loaded) {
        recipes.clear();
        recipes.addAll(loaded);
    }

    /** getFirstMatch */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> method_8132(class_3956<?> type, class_1263 inventory, class_1937 world) {
        for (class_1860<?> recipe : recipes) {
            if (recipe.method_17716() == type && recipe.method_8115(inventory, world)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }

    /** listAllOfType */
    @SuppressWarnings("unchecked")
    public <T> List<T> method_30027(class_3956<?> type) {
        List<T> found = new ArrayList<>();
        for (class_1860<?> recipe : recipes) if (recipe.method_17716() == type) found.add((T) recipe);
        return found;
    }
}

/*
 * Lets cooking-station recipe lookups accept leftover reusable containers. find first tries the
 * normal lookup, and only if that fails does it scan recipes of four fixed class names, looking
 * for one whose ingredients fit while every other filled slot holds a known container. A
 * per-thread bit mask for each context marks which of the first six slots a batch recipe uses:
 * beginFd sets it, fdInput reads it to hide the other slots, and fdCooked and finishFd clear it. A
 * second per-thread map arms a serving slot (6 or 7) with a required stack, so place can merge
 * returned containers into it while returns are flushed or recycled.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

public final class BatchContainerPolicy {
    private static final String FD_RECIPE =
            "vectorwing.farmersdelight.common.crafting.CookingPotRecipe";
    private static final String FC_RECIPE =
            "net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe";
    private static final String ROASTER_RECIPE =
            "net.satisfy.farm_and_charm.core.recipe.RoasterRecipe";
    private static final String STOVE_RECIPE =
            "net.satisfy.farm_and_charm.core.recipe.StoveRecipe";

    /**
     * Holds registry id strings that knownContainer compares with String.valueOf of an item's id.
     * The set is built once at class load, and an IOException while reading the table fails class
     * initialization.
     */
    private static final Set<String> EMPTY_CONTAINERS = emptyContainers();

    private record ServingTarget(class_1799 required, int slot) {}
    /**
     * Entries are keyed by the identity of the context object and kept per thread, so state put on
     * one thread is not visible on another. flushRecipe arms an entry only for the length of its
     * flush, and fdCooked arms one until finishFd.
     */
    private static final ThreadLocal<IdentityHashMap<Object, ServingTarget>> SERVING =
            ThreadLocal.withInitial(IdentityHashMap::new);
    /**
     * Bit i set means slot i is matched to an ingredient. With no entry, fdInput passes stacks
     * through unchanged.
     */
    private static final ThreadLocal<IdentityHashMap<Object, Integer>> FD_MASK =
            ThreadLocal.withInitial(IdentityHashMap::new);

    private BatchContainerPolicy() {}

    /** Built-in empty containers plus every value of the bundled container returns table. */
    private static Set<String> emptyContainers() {
        Set<String> containers = new HashSet<>(Arrays.asList(
                "minecraft:bowl", "minecraft:glass_bottle", "minecraft:bucket",
                "meadow:wooden_bucket", "bakery:jar", "candlelight:bowl",
                "vinery:wine_bottle"));
        Properties returns = new Properties();
        try (InputStream in = BatchContainerPolicy.class
                .getResourceAsStream("/assets/letsdodelight/general_container_returns.properties")) {
            // If the resource is missing, only the built-in ids are used.
            if (in != null) {
                returns.load(in);
                // Only the table's values count as containers; its keys are ignored.
                for (Object value : returns.values()) containers.add(value.toString());
            }
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        return Collections.unmodifiableSet(containers);
    }

    private static boolean empty(class_1799 stack) {
        return stack == null || stack.method_7960();
    }

    private static boolean knownContainer(class_1799 stack) {
        return !empty(stack) && EMPTY_CONTAINERS.contains(String.valueOf(
            class_7923.field_41178.method_10221(stack.method_7909())));
    }

    /**
     * Offset 1 means the stove window and accepts only STOVE_RECIPE. Any other offset accepts the
     * three other names. Matching uses the exact runtime class name, so subclasses never qualify.
     */
    private static boolean knownRecipe(class_1860<?> recipe, int offset) {
        String name = recipe.getClass().getName();
        return offset == 1 ? STOVE_RECIPE.equals(name)
                : FD_RECIPE.equals(name) || FC_RECIPE.equals(name)
                        || ROASTER_RECIPE.equals(name);
    }

    private static List<class_1799> stacks(class_1263 inv, int offset, int size) {
        List<class_1799> out = new ArrayList<>(size);
        for (int i = 0; i < size; i++) out.add(inv.method_5438(offset + i));
        return out;
    }

    /** Allows only empty slots and reusable containers as surplus cooking inputs. */
    private static int surplusMask(List<class_1799> slots, List<class_1856> ingredients) {
        // The result -1 means no match. Ingredients must be strictly fewer than slots, or there is
        // no room left for a surplus slot.
        if (ingredients == null || ingredients.isEmpty() || ingredients.size() >= slots.size())
            return -1;
        int filled = 0;
        boolean container = false;
        for (class_1799 stack : slots) {
            if (!empty(stack)) { filled++; container |= knownContainer(stack); }
        }
        // Needs at least one known container and more filled slots than ingredients. For example,
        // 2 ingredients with 3 filled slots pass this check, while 2 with 2 do not.
        if (!container || filled <= ingredients.size()) return -1;
        int[] used = new int[ingredients.size()];
        // used receives one slot index per ingredient. If assignStacks returns false, no
        // assignment exists.
        if (!SlotAssignment.assignStacks(slots, ingredients, used)) return -1;
        int mask = 0;
        for (int slot : used) {
            // Out-of-range or repeated indices reject the match, so each ingredient owns a
            // distinct bit. For example, used {0, 2} gives mask 0b101, which is 5.
            if (slot < 0 || slot >= slots.size() || (mask & (1 << slot)) != 0) return -1;
            mask |= 1 << slot;
        }
        // Each slot outside the mask must be empty or a known container. A single unmatched
        // non-container fails the whole match.
        for (int i = 0; i < slots.size(); i++) {
            if ((mask & (1 << i)) == 0 && !empty(slots.get(i))
                    && !knownContainer(slots.get(i))) return -1;
        }
        return mask;
    }

    /**
     * Vanilla lookup first. Only a known reusable container may be left over
     * beside a known recipe's ingredients. Non-container surplus never matches.
     */
    public static Optional<?> find(class_1863 recipes, class_3956<?> type,
            class_1263 inv, class_1937 world, int offset, int size) {
        // A normal match is returned unchanged, even when containers are present.
        Optional<?> base = recipes.method_8132(type, inv, world);
        if (base.isPresent()) return base;
        List<class_1799> slots = stacks(inv, offset, size);
        // If no slot holds a known container, surplusMask would fail for every recipe, so the scan
        // is skipped.
        if (slots.stream().noneMatch(BatchContainerPolicy::knownContainer)) return base;
        // The first recipe in list order that qualifies is returned, and later candidates are not
        // compared.
        for (Object candidate : recipes.method_30027(type)) {
            if (candidate instanceof class_1860<?> recipe
                    && knownRecipe(recipe, offset)
                    && surplusMask(slots, recipe.method_8117()) >= 0) {
                return Optional.of(recipe);
            }
        }
        return base;
    }

    /** Keeps a cached Farmer's Delight recipe when only reusable containers are surplus and no other recipe matches. */
    public static boolean cachedFd(class_1860<?> recipe, class_1263 inv, class_1937 world) {
        // The plain match is tried first; only a failed match of an FD_RECIPE instance reaches the
        // surplus check on slots 0 to 5. The final lookup lets any recipe the normal lookup finds
        // replace the cached one.
        if (recipe.method_8115(inv, world)) return true;
        if (!FD_RECIPE.equals(recipe.getClass().getName())) return false;
        List<class_1799> slots = stacks(inv, 0, 6);
        if (surplusMask(slots, recipe.method_8117()) < 0) return false;
        return world.method_8433()
                .method_8132(recipe.method_17716(), inv, world).isEmpty();
    }

    /** Stores ephemeral batch eligibility; surplus input is never consumed here. */
    public static void beginFd(Object context, class_1263 inv, class_1860<?> recipe) {
        IdentityHashMap<Object, Integer> state = FD_MASK.get();
        // Clearing first means that a failed mask computation leaves no stale mask from an earlier
        // batch.
        state.remove(context);
        int mask = surplusMask(stacks(inv, 0, 6), recipe.method_8117());
        if (mask >= 0) state.put(context, mask);
    }

    /** Hides an unused reusable container from ingredient dispatch during batch. */
    public static class_1799 fdInput(Object context, int slot, class_1799 stack) {
        Integer mask = FD_MASK.get().get(context);
        // Slots outside 0 to 5, and slots whose bit is set, pass through. Unused slots among the
        // first six read as class_1799.field_8037 while a mask is stored.
        return mask != null && slot >= 0 && slot < 6 && (mask & (1 << slot)) == 0
                ? class_1799.field_8037 : stack;
    }

    /** Arms the serving slot only after a successfully cooked FD batch. */
    public static void fdCooked(Object context, class_1799 serving, boolean success) {
        // The mask is dropped whether cooking succeeded or not.
        FD_MASK.get().remove(context);
        if (!success) return;
        // Arms slot 7 with the cooked serving as the required stack, then asks
        // GeneralContainerReturns to recycle returns pending for this context.
        SERVING.get().put(context, new ServingTarget(serving, 7));
        GeneralContainerReturns.recycleAvailable(context);
    }

    /** Flushes pending returns and clears the batch state of this context. */
    public static void finishFd(Object context) {
        // The finally block clears both maps even if flush throws.
        try { GeneralContainerReturns.flush(context); }
        finally {
            SERVING.get().remove(context);
            FD_MASK.get().remove(context);
        }
    }

    /**
     * For FC_RECIPE, the container comes from getContainerItem, and only when isContainerRequired
     * returns Boolean.TRUE. For ROASTER_RECIPE it always comes from getContainer. Null and every
     * other class give class_1799.field_8037.
     */
    private static class_1799 requiredFor(Object recipe) throws ReflectiveOperationException {
        if (recipe == null) return class_1799.field_8037;
        if (FC_RECIPE.equals(recipe.getClass().getName())) {
            if (!Boolean.TRUE.equals(recipe.getClass().getMethod("isContainerRequired")
                    .invoke(recipe))) return class_1799.field_8037;
            return (class_1799) recipe.getClass().getMethod("getContainerItem").invoke(recipe);
        }
        if (ROASTER_RECIPE.equals(recipe.getClass().getName())) {
            return (class_1799) recipe.getClass().getMethod("getContainer").invoke(recipe);
        }
        return class_1799.field_8037;
    }

    /** Flushes returns with slot 6 armed for the container the recipe requires. */
    public static void flushRecipe(Object context, Object recipe) {
        class_1799 required = class_1799.field_8037;
        // A reflection failure is logged and leaves required as field_8037, and the flush still
        // runs.
        try { required = requiredFor(recipe); }
        catch (ReflectiveOperationException e) {
            System.err.println("[LDD batch] Unable to inspect serving requirement: " + e);
        }
        // Slot 6 stays armed only while flush runs, and the entry is removed even if flush throws.
        SERVING.get().put(context, new ServingTarget(required, 6));
        try { GeneralContainerReturns.flush(context); }
        finally { SERVING.get().remove(context); }
    }

    /** Merges a returned container matching the required one into the serving slot. */
    public static boolean place(Object context, class_1799 serving)
            throws ReflectiveOperationException {
        ServingTarget target = SERVING.get().get(context);
        // A return of false tells the caller that the stack was not placed and should stay
        // pending. Placement needs an armed target, a non-empty serving and a match with the
        // required stack under method_7984.
        if (target == null || empty(serving) || empty(target.required())
                || !class_1799.method_7984(target.required(), serving)) return false;
        if (target.slot() == 6) {
            // Slot 6 is written only when the context is itself a class_1263, with a cap of 64.
            if (!(context instanceof class_1263 inv)) return false;
            class_1799 merged = merge(inv.method_5438(6), serving, 64);
            if (merged == null) return false;
            inv.method_5447(6, merged);
            return true;
        }
        if (target.slot() != 7) return false;
        // Slot 7 is reached by reflection through the context's getInventory object. The handler
        // class is loaded from that object's class loader without being initialized.
        Object items = context.getClass().getMethod("getInventory").invoke(context);
        Class<?> itemsClass = Class.forName(
                "vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler", false,
                items.getClass().getClassLoader());
        Method get = itemsClass.getMethod("getStackInSlot", int.class);
        Method set = itemsClass.getMethod("setStackInSlot", int.class, class_1799.class);
        // The cap for slot 7 comes from the handler's getSlotLimit(7) rather than a fixed value.
        int limit = (Integer) itemsClass.getMethod("getSlotLimit", int.class)
                .invoke(items, 7);
        class_1799 merged = merge((class_1799) get.invoke(items, 7), serving, limit);
        if (merged == null) return false;
        set.invoke(items, 7, merged);
        return true;
    }

    /**
     * Returns the combined stack, or null when the whole addition cannot fit, so merges are never
     * partial. The cap is the smallest of limit and the method_7914 values of both stacks. For
     * example, with limit 64, a cap of 16 and a current count of 10, an addition of 6 fits but an
     * addition of 7 returns null.
     */
    public static class_1799 merge(class_1799 current, class_1799 addition, int limit) {
        if (empty(addition)) return null;
        int maximum = Math.min(limit, addition.method_7914());
        if (empty(current)) {
            return addition.method_7947() <= maximum ? addition.method_7972() : null;
        }
        // Stacks that method_31577 reports as different never combine.
        if (!class_1799.method_31577(current, addition)) return null;
        maximum = Math.min(maximum, current.method_7914());
        if (addition.method_7947() > maximum - current.method_7947()) return null;
        class_1799 result = current.method_7972();
        result.method_7933(addition.method_7947());
        return result;
    }

    /** Places each pending return that fits and removes it from the list. */
    public static void recycleAvailable(Object context, List<class_1799> returns) {
        // Placed returns are taken out through the iterator during the loop. The first reflection
        // failure ends the pass and leaves the remaining returns in the list.
        if (returns == null) return;
        Iterator<class_1799> it = returns.iterator();
        while (it.hasNext()) {
            try {
                if (place(context, it.next())) it.remove();
            } catch (ReflectiveOperationException e) {
                System.err.println("[LDD batch] Deferred recycling: " + e);
                return;
            }
        }
    }
}

/*
 * Records which input slot holds a bowl when one particular recipe starts, and after the craft
 * hands back a single bowl if that slot lost any. finish acts only after begin has stored an entry
 * for the same inventory object, and each call removes that entry. The entry lives in a
 * synchronized WeakHashMap, so it does not keep the inventory reachable. Every game call goes
 * through reflection by method name, and errors are printed to standard error instead of being
 * thrown.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class BowlRecipeReturn {
    private static final Map<Object, Pending> PENDING = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * slot is the input index scanned, before is the count seen then, and copy is that stack's
     * method_7972 result, used later as the template for the returned bowl.
     */
    private record Pending(int slot, int before, Object copy) {}
    private BowlRecipeReturn() {}
    /**
     * Takes the first public method with a matching name and arity whose parameters accept each
     * non-null argument after boxing, so a null argument fits any parameter. For example, an
     * Integer 2 fits an int parameter. Among same-name, same-arity overloads, the pick follows
     * getMethods order.
     */
    private static Object call(Object t, String n, Object... a) throws Exception { if (t == null) throw new NoSuchMethodException(n + " null"); for (Method m : t.getClass().getMethods()) { if (!m.getName().equals(n) || m.getParameterCount() != a.length) continue; Class<?>[] p = m.getParameterTypes(); boolean ok = true; for (int i = 0; i < p.length; i++) if (a[i] != null && !box(p[i]).isAssignableFrom(a[i].getClass())) { ok = false; break; } if (ok) return m.invoke(t, a); } throw new NoSuchMethodException(t.getClass().getName() + "." + n); }
    /**
     * Only int and boolean are mapped, so a boxed argument never matches a parameter of any other
     * primitive type.
     */
    private static Class<?> box(Class<?> c) { return c == int.class ? Integer.class : c == boolean.class ? Boolean.class : c; }
    private static String id(Object s) throws Exception { Object item = call(s, "method_7909"); return String.valueOf(call(Class.forName("net.minecraft.class_7923").getField("field_41178").get(null), "method_10221", item)); }
    /**
     * Clearing first means a non-matching recipe leaves no stale entry. Only slots 0 to 3 are
     * scanned, and the first one holding bowls wins: if slot 1 holds 3 bowls, Pending(1, 3, copy)
     * is stored.
     */
    public static void begin(Object inv, Object recipe) { PENDING.remove(inv); try { if (recipe == null || !"farm_and_charm:crafting_bowl/beef_tartare".equals(String.valueOf(call(recipe, "method_8114")))) return; for (int slot = 0; slot < 4; slot++) { Object stack = call(inv, "method_5438", slot); int count = (Integer) call(stack, "method_7947"); if (count > 0 && "minecraft:bowl".equals(id(stack))) { PENDING.put(inv, new Pending(slot, count, call(stack, "method_7972"))); return; } } } catch (Exception ex) { System.err.println("[LDD-R19] Bowl capture skipped: " + ex); } }
    /**
     * A non-bowl stack in the slot counts as 0. With before 3 and now 2, the code goes on; at 3 or
     * more it stops. Only one bowl is returned however many were used, placed at the block
     * position plus 0.5, 0.75 and 0.5.
     */
    public static void finish(Object inv) { Pending p = PENDING.remove(inv); if (p == null) return; try { Object current = call(inv, "method_5438", p.slot()); int count = "minecraft:bowl".equals(id(current)) ? ((Integer)call(current, "method_7947")).intValue() : 0; if (count >= p.before()) return; Object remainder = call(p.copy(), "method_7972"); call(remainder, "method_7939", 1); Object world = call(inv, "method_10997"); Object pos = call(inv, "method_11016"); double x = ((Integer)call(pos, "method_10263")).doubleValue() + .5D, y = ((Integer)call(pos, "method_10264")).doubleValue() + .75D, z = ((Integer)call(pos, "method_10260")).doubleValue() + .5D; Class<?> itemEntity = Class.forName("net.minecraft.class_1542"); Object entity = null; for (Constructor<?> c : itemEntity.getConstructors()) { Class<?>[] q = c.getParameterTypes(); if (q.length == 5 && q[1] == double.class && q[2] == double.class && q[3] == double.class && q[4].isAssignableFrom(remainder.getClass()) && q[0].isAssignableFrom(world.getClass())) { entity = c.newInstance(world, x, y, z, remainder); break; } } if (entity == null) throw new NoSuchMethodException("ItemEntity(World,double,double,double,ItemStack)"); RuntimeTrace.emit("R19_BEEF_TARTARE_BOWL_RETURN attempted=true deliveredOrSpawned=" + BowlPlayerReturn.nativeRemainder(inv, world, entity)); } catch (Exception ex) { System.err.println("[LDD-R19] Beef Tartare bowl return failed: " + ex); } }
}

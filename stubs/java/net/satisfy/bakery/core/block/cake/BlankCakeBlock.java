/* Stand-in for Bakery's blank cake: a jam fitting its stage (cake, cupcake or cookie) finishes it, and the jar comes back. */
package net.satisfy.bakery.core.block.cake;

import java.util.Map;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.satisfy.bakery.core.registry.ObjectRegistry;

public class BlankCakeBlock extends class_2248 {
    public BlankCakeBlock() { super(Map.of("stage", "cake")); }

    private static RegistrySupplier<class_2248> finished(String stage, class_1792 jam) {
        boolean strawberry = jam == ObjectRegistry.STRAWBERRY_JAM.get(), chocolate = jam == ObjectRegistry.CHOCOLATE_JAM.get();
        boolean sweetberry = jam == ObjectRegistry.SWEETBERRY_JAM.get(), apple = jam == ObjectRegistry.APPLE_JAM.get();
        return switch (stage) {
            case "cake" -> strawberry ? ObjectRegistry.STRAWBERRY_CAKE : chocolate ? ObjectRegistry.CHOCOLATE_CAKE : sweetberry ? ObjectRegistry.SWEETBERRY_CAKE : null;
            case "cupcake" -> strawberry ? ObjectRegistry.STRAWBERRY_CUPCAKE_BLOCK : apple ? ObjectRegistry.APPLE_CUPCAKE_BLOCK : sweetberry ? ObjectRegistry.SWEETBERRY_CUPCAKE_BLOCK : null;
            default -> strawberry ? ObjectRegistry.STRAWBERRY_COOKIE_BLOCK : chocolate ? ObjectRegistry.CHOCOLATE_COOKIE_BLOCK : sweetberry ? ObjectRegistry.SWEETBERRY_COOKIE_BLOCK : null;
        };
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5812;
        class_1799 held = player.method_5998(hand);
        RegistrySupplier<class_2248> finished = finished((String) state.get("stage"), held.method_7909());
        if (finished == null) return class_1269.field_5811;
        world.method_8652(pos, finished.get().method_9564(), 3);
        class_1799 jar = new class_1799(ObjectRegistry.JAR.get());
        if (!player.method_31548().method_7394(jar)) world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, jar));
        if (!player.method_7337()) held.method_7934(1);
        return class_1269.field_5812;
    }
}

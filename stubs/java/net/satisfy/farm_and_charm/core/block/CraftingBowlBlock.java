/* Stand-in for Farm & Charm's crafting bowl block: putting items in, stirring, and taking the result. */
package net.satisfy.farm_and_charm.core.block;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity;

public class CraftingBowlBlock extends class_2248 {
    public CraftingBowlBlock() { super(Map.of("stirring", 0, "stirred", 0)); }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!(world.method_8321(pos) instanceof CraftingBowlBlockEntity bowl)) return class_1269.field_5811;
        class_1799 held = player.method_5998(hand);
        int stirring = (int) state.get("stirring");
        if (!held.method_7960() && stirring == 0) {
            for (int slot = 0; slot < 4; slot++) {
                if (bowl.method_5438(slot).method_7960()) {
                    bowl.method_5447(slot, held.method_7972());
                    if (!player.method_7337()) player.method_6122(hand, class_1799.field_8037);
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        }
        if (held.method_7960()) {
            if ((int) state.get("stirred") >= 50) {
                player.method_7270(bowl.method_5441(4));
                world.method_8652(pos, state.with("stirred", 0), 3);
                return class_1269.field_5812;
            }
            if (stirring <= 6) {
                world.method_8652(pos, state.with("stirring", 10), 3);
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }
}

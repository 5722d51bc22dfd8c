package fyi.fairehaven.letsdodelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.xirc.mealmastery.tracking.WorkstationRegistry;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BreweryBatch;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;
import net.satisfy.brewery.core.block.entity.BrewstationBlockEntity;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

class ModLoadTest {
    @Test
    void loadsLikeTheGameWithEntrypointsRunAndMixinsApplied() {
        MinecraftServer server = new MinecraftServer(class_2170.class_5364.field_25420).start();
        List<class_2561> feedback = new ArrayList<>();
        assertEquals(1, server.method_3734().method_44252(new class_2168(server, 4, feedback::add), "lddbakingdrops"));
        assertTrue(feedback.get(0).getString().startsWith("Baking Station World Drops: "));
        server.method_3748();
        assertTrue(WorkstationRegistry.all().containsKey(new class_2960("bakery:baker_station")));
        assertInstanceOf(BreweryBatch.class, new BrewstationBlockEntity(new class_2338(0, 0, 0), class_2246.field_10340.method_9564()));
        // Every mixin applies to its target, each injector finding its point.
        MixinEnvironment.getCurrentEnvironment().audit();
        assertEquals(0, Mixins.getUnvisitedCount());
    }
}

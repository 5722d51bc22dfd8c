/*
 * Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path; it checks
 * their dependencies and calls the main entrypoints, then the client ones on a client.
 */
package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.Knot;

public final class FabricLoaderImpl implements FabricLoader {
    private static final Set<String> BUILTIN = Set.of("minecraft", "fabricloader", "java");
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();

    private FabricLoaderImpl() {
        for (JsonObject mod : Knot.mods(FabricLoaderImpl.class.getClassLoader())) mods.put(mod.get("id").getAsString(), mod);
        for (JsonObject mod : mods.values()) {
            JsonElement depends = mod.get("depends");
            if (depends == null) continue;
            for (String id : depends.getAsJsonObject().keySet()) {
                if (!BUILTIN.contains(id) && !mods.containsKey(id)) {
                    throw new IllegalStateException("Mod " + mod.get("id").getAsString() + " requires " + id + ", which is missing");
                }
            }
        }
    }

    /** Called by Knot once Mixin is up. */
    public static void start(String environment) {
        INSTANCE.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if ("client".equals(environment)) {
            INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            JsonElement entrypoints = mod.get("entrypoints");
            if (entrypoints == null || !entrypoints.getAsJsonObject().has(key)) continue;
            for (JsonElement entry : entrypoints.getAsJsonObject().getAsJsonArray(key)) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    result.add(type.cast(Class.forName(name, true, FabricLoaderImpl.class.getClassLoader())
                            .getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return result;
    }

    @Override public boolean isModLoaded(String id) { return BUILTIN.contains(id) || mods.containsKey(id); }

    @Override public Path getConfigDir() { return Paths.get(System.getProperty("fabric.configDir", "config")).toAbsolutePath(); }
}

/* Stand-in for Minecraft 1.20.1 ServerPlayerEntity (intermediary class_3222): a connected player with a permission level and its chat. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public final MinecraftServer field_13995;
    private final String name;
    private int permissionLevel;
    private final List<class_2561> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world);
        field_13995 = server;
        this.name = name;
    }

    public String name() { return name; }

    /** The operator level, as the server's op list would give it. */
    public void setPermissionLevel(int level) { permissionLevel = level; }

    @Override protected int method_5211() { return permissionLevel; }

    @Override public boolean method_7337() { return method_31549().field_7477; }

    @Override public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    /** What the player's chat has shown. */
    public List<class_2561> messages() { return messages; }
}

/* Stand-in for Minecraft 1.20.1 PlayerManager (intermediary class_3324): the players online. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    /** getPlayerList */
    public List<class_3222> method_14571() { return players; }

    /** onPlayerConnect: the player enters the overworld and its connection starts playing. */
    public void method_14570(class_2535 connection, class_3222 player) {
        players.add(player);
        server.method_30002().method_8649(player);
        connection.play(new class_3244(connection, player));
    }

    /** remove */
    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_31472();
    }
}

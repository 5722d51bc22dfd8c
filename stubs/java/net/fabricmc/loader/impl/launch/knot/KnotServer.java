/* Stand-in for Fabric Loader's dedicated server launcher: boots the loader, then runs the game's server. */
package net.fabricmc.loader.impl.launch.knot;

public final class KnotServer {
    private KnotServer() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        Class.forName("net.minecraft.server.Main", true, Knot.boot("server")).getMethod("main", String[].class).invoke(null, (Object) args);
    }
}

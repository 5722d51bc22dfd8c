/* Stand-in for the Minecraft 1.20.1 dedicated server program: the server console reads commands from standard input at level 4 and the server ticks 20 times a second until "stop". */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2170;

public final class Main {
    private static final String END = "\u0000end";

    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = new MinecraftServer(class_2170.class_5364.field_25420).start();
        BlockingQueue<String> console = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) console.add(line);
            } catch (IOException e) {
                System.err.println("Console error: " + e);
            }
            console.add(END);
        }, "Server console handler");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done! For help, type \"help\"");
        while (true) {
            String line = console.poll(50, TimeUnit.MILLISECONDS);
            if (line != null) {
                line = line.trim();
                if (line.equals("stop") || line.equals(END)) break;
                if (!line.isEmpty()) server.method_3734().method_44252(server.method_3739(), line);
            }
            server.method_3748();
        }
        System.out.println("Stopping the server");
    }
}

/* Stand-in for Minecraft 1.20.1 ReentrantThreadExecutor (intermediary class_4093). */
package net.minecraft;

public abstract class class_4093 extends class_1255 {
}

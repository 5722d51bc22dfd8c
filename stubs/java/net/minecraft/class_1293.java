/* Stand-in for Minecraft 1.20.1 StatusEffectInstance (intermediary class_1293): an effect id. */
package net.minecraft;

public record class_1293(String effect) {
}

/* Stand-in for Minecraft 1.20.1 BlockItem (intermediary class_1747): the item form of a block. */
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block) {
        block.item = this;
    }
}

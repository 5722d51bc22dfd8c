/* Stand-in for Minecraft 1.20.1 EntityLike (intermediary class_5568). */
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();
}

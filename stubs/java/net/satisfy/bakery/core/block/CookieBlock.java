/* Stand-in for Bakery's CookieBlock. */
package net.satisfy.bakery.core.block;

import net.minecraft.class_2248;

public class CookieBlock extends class_2248 {
}

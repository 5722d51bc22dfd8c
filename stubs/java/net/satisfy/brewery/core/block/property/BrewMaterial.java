/* Stand-in for Brewery's brewing station materials. */
package net.satisfy.brewery.core.block.property;

public enum BrewMaterial {
    WOOD, COPPER, NETHERITE
}

/*
 * Gives read access to the Brewstation's private beer stack through ldd$peekBeer, without calling
 * getBeer.
 */
package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

@Pseudo
@Mixin(targets = "net.satisfy.brewery.core.block.entity.BrewstationBlockEntity", remap = false)
public interface LddBreweryBeerAccessor {
    @Accessor(value = "beer", remap = false)
    net.minecraft.class_1799 ldd$peekBeer();
}

/* Stand-in for JEI's IRecipeLayoutBuilder: the stacks a recipe view shows as inputs. */
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.class_1799;

public interface IRecipeLayoutBuilder {
    void addInput(List<class_1799> stacks);
}

/* Stand-in for Vinery's fermentation barrel recipe transfer. */
package net.satisfy.vinery.core.compat.jei.transfer;

public class FermentationTransferInfo {
}

/*
 * Credits a server player for apple mash taken from slot 1 of the apple press menu during a single
 * click. The HEAD hook records three values before the click: the ledger's pending mash, the mash
 * count in slot 1 and the mash the player holds. The RETURN hook compares them with the values
 * after the click and asks the ledger how much of the removal may be credited. It then pays the
 * smaller of that amount and the player's actual gain. ldd$ledger carries state from one hook to
 * the other and is cleared at both ends, so a click that fails any check credits nothing.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.AppleMashCredit;
import fyi.fairehaven.letsdodelight.compat.mealmastery.AppleMashLedger;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_2371;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Credit extractions of Vinery apple mash from the apple press output slot. */
@Mixin(class_1703.class)
public abstract class LddAppleMashCollectionMixin {
    @Shadow
    public class_2371<class_1735> field_7761;

    /**
     * Holds a value only between the HEAD and RETURN hooks of a click that passed every check. The
     * RETURN hook treats null as nothing to credit.
     */
    @Unique
    private AppleMashLedger ldd$ledger;
    @Unique
    private int ldd$pendingBefore;
    @Unique
    private int ldd$heldBefore;
    @Unique
    private int ldd$slotBefore;

    @Inject(method = "method_7593(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V", at = @At("HEAD"), remap = false)
    private void ldd$beforeClick(final int slot, final int button,
            final class_1713 click, final class_1657 player, final CallbackInfo call) {
        ldd$ledger = null;
        // The hook bails out for non-server players, when mealmastery is absent, or when the menu
        // has fewer than two slots. The size check matters because slot 1 is read below.
        if (!(player instanceof class_3222 serverPlayer) || !FabricLoader.getInstance().isModLoaded("mealmastery")
                || field_7761.size() < 2) {
            return;
        }
        final class_1703 menu = (class_1703) (Object) this;
        // The class is matched by exact name string, so subclasses of that menu are not tracked.
        if (!menu.getClass().getName().equals("net.satisfy.vinery.client.gui.handler.ApplePressGuiHandler")) {
            return;
        }
        final class_1735 output = field_7761.get(1);
        // Only an output slot whose inventory implements AppleMashLedger is tracked. The ledger
        // mixin in this document adds that interface to the press block entity.
        if (output.field_7871 instanceof AppleMashLedger ledger) {
            ldd$pendingBefore = ledger.ldd$pendingMash();
            ldd$ledger = ledger;
            ldd$slotBefore = AppleMashCredit.count(output.method_7677());
            ldd$heldBefore = AppleMashCredit.held(serverPlayer, menu);
        }
    }

    @Inject(method = "method_7593(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V", at = @At("RETURN"), remap = false)
    private void ldd$afterClick(final int slot, final int button,
            final class_1713 click, final class_1657 player, final CallbackInfo call) {
        if (ldd$ledger == null || !(player instanceof class_3222 serverPlayer)) {
            return;
        }
        final AppleMashLedger ledger = ldd$ledger;
        ldd$ledger = null;
        // Clamped at zero, so a click that puts mash into slot 1 counts as no removal. Example: 5
        // before and 2 after gives 3 removed.
        final int slotRemoved = Math.max(0, ldd$slotBefore - AppleMashCredit.count(field_7761.get(1).method_7677()));
        final int allowed = ledger.ldd$finishExtraction(ldd$pendingBefore, slotRemoved);
        // Measures gain as the rise in mash the player holds, clamped at zero. Example: 1 before
        // and 4 after gives 3.
        final int held = Math.max(0, AppleMashCredit.held(serverPlayer, (class_1703) (Object) this) - ldd$heldBefore);
        // Credit is the lesser of what the ledger allows and what the player gained. Example: 3
        // allowed but only 2 gained credits 2.
        final int credit = Math.min(allowed, held);
        // Logs only when mash left slot 1, or when the click targeted slot 1 with mash present or
        // gained.
        if (slotRemoved > 0 || (slot == 1 && (ldd$slotBefore > 0 || held > 0))) {
            System.out.println("[LDD-r36d-APPLE-MASH] action=" + click
                    + " slot=" + slot + " before=" + ldd$slotBefore
                    + " pendingBefore=" + ldd$pendingBefore
                    + " removed=" + slotRemoved + " gained=" + held
                    + " pendingAfter=" + ledger.ldd$pendingMash()
                    + " credit=" + credit);
        }
        // Called on every tracked click, including when credit is 0.
        AppleMashCredit.credit(serverPlayer, credit);
    }
}

/*
 * Builds twenty-six composable lambda fields, contentSlotA through contentSlotZ. Each is made by
 * passing P.k_2 the value false, a distinct integer key and a lambda that forwards to the private
 * body function of the same letter. Sixteen lambdas take (composer, changed). Ten also take a
 * RowScope first, and their bodies test changed with mask 0x11 instead of 3. Every body passes bit
 * 0 of changed and the result of its mask test to composer.t, evaluating H.F_2.a on true and
 * calling composer.L on false. The object holds no state beyond these fields.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope

// Shared composable lambda instances; each body skips its group when nothing changed.
object RowComponents {
    /**
     * The non-RowScope fields pass a two-parameter lambda (composer, changed). The RowScope fields
     * pass three parameters with the scope first, so callers must invoke each field with the shape
     * its lambda declares.
     */
    @JvmField
    val contentSlotA = P.k_2(false, 657_782_987, { composer: androidx.compose.runtime.Composer, changed: Int -> slotA(composer, changed) })
    /**
     * contentSlotB is the first RowScope field. Its key, like every key here, appears only once in
     * this object.
     */
    @JvmField
    val contentSlotB = P.k_2(false, -1_270_442_071, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotB(scope, composer, changed) })
    @JvmField
    val contentSlotC = P.k_2(false, 2_094_288_676, { composer: androidx.compose.runtime.Composer, changed: Int -> slotC(composer, changed) })
    @JvmField
    val contentSlotD = P.k_2(false, -1_342_205_566, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotD(scope, composer, changed) })
    @JvmField
    val contentSlotE = P.k_2(false, 575_301_698, { composer: androidx.compose.runtime.Composer, changed: Int -> slotE(composer, changed) })
    @JvmField
    val contentSlotF = P.k_2(false, -643_931_612, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotF(scope, composer, changed) })
    @JvmField
    val contentSlotG = P.k_2(false, -684_072_357, { composer: androidx.compose.runtime.Composer, changed: Int -> slotG(composer, changed) })
    @JvmField
    val contentSlotH = P.k_2(false, 2_136_598_717, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotH(scope, composer, changed) })
    /**
     * Property initializers run in declaration order when the object is first accessed, so
     * contentSlotI is built only after contentSlotA through contentSlotH.
     */
    @JvmField
    val contentSlotI = P.k_2(false, -1_609_649_717, { composer: androidx.compose.runtime.Composer, changed: Int -> slotI(composer, changed) })
    @JvmField
    val contentSlotJ = P.k_2(false, 968_008_621, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotJ(scope, composer, changed) })
    @JvmField
    val contentSlotK = P.k_2(false, -229_000_834, { composer: androidx.compose.runtime.Composer, changed: Int -> slotK(composer, changed) })
    @JvmField
    val contentSlotL = P.k_2(false, -1_276_513_184, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotL(scope, composer, changed) })
    @JvmField
    val contentSlotM = P.k_2(false, -185_842_620, { composer: androidx.compose.runtime.Composer, changed: Int -> slotM(composer, changed) })
    @JvmField
    val contentSlotN = P.k_2(false, 1_113_419_554, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotN(scope, composer, changed) })
    @JvmField
    val contentSlotO = P.k_2(false, -790_317_886, { composer: androidx.compose.runtime.Composer, changed: Int -> slotO(composer, changed) })
    /**
     * contentSlotP and contentSlotQ follow contentSlotO with no RowScope field between them,
     * breaking the alternation of the earlier fields. Check the lambda shape before passing one
     * where RowScope content is expected.
     */
    @JvmField
    val contentSlotP = P.k_2(false, -1_926_007_989, { composer: androidx.compose.runtime.Composer, changed: Int -> slotP(composer, changed) })
    @JvmField
    val contentSlotQ = P.k_2(false, -1_230_986_050, { composer: androidx.compose.runtime.Composer, changed: Int -> slotQ(composer, changed) })
    @JvmField
    val contentSlotR = P.k_2(false, 1_921_811_868, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotR(scope, composer, changed) })
    @JvmField
    val contentSlotS = P.k_2(false, -780_193_532, { composer: androidx.compose.runtime.Composer, changed: Int -> slotS(composer, changed) })
    @JvmField
    val contentSlotT = P.k_2(false, -1_846_660_506, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotT(scope, composer, changed) })
    @JvmField
    val contentSlotU = P.k_2(false, -661_145_402, { composer: androidx.compose.runtime.Composer, changed: Int -> slotU(composer, changed) })
    /**
     * contentSlotV and contentSlotW also take no RowScope. Of the twenty-six fields, exactly ten
     * take one: B, D, F, H, J, L, N, R, T and X.
     */
    @JvmField
    val contentSlotV = P.k_2(false, -1_113_422_563, { composer: androidx.compose.runtime.Composer, changed: Int -> slotV(composer, changed) })
    @JvmField
    val contentSlotW = P.k_2(false, 1_767_216_677, { composer: androidx.compose.runtime.Composer, changed: Int -> slotW(composer, changed) })
    @JvmField
    val contentSlotX = P.k_2(false, -470_693_625, { scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int -> slotX(scope, composer, changed) })
    @JvmField
    val contentSlotY = P.k_2(false, -2_101_264_077, { composer: androidx.compose.runtime.Composer, changed: Int -> slotY(composer, changed) })
    /**
     * contentSlotZ closes the list. A new field needs a private body whose mask matches its shape
     * (3 without RowScope, 0x11 with it) and a key not already used above.
     */
    @JvmField
    val contentSlotZ = P.k_2(false, 37_575_796, { composer: androidx.compose.runtime.Composer, changed: Int -> slotZ(composer, changed) })

    @androidx.compose.runtime.Composable
    private fun slotA(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The first argument is bit 0 of changed. The second is true unless bits 0 and 1 equal
        // exactly 2. For changed = 2, t gets (0, false); for changed = 3, (1, true); for changed =
        // 0, (0, true).
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotB(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // With a RowScope the mask is 0x11, covering bits 0 and 4. changed = 16 gives (0, false)
        // and changed = 17 gives (1, true). changed = 18 masks to 16, so it also gives (0, false),
        // because bit 1 is ignored.
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotC(composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 6 masks to 2 and gives (0, false). Bit 2 and higher never affect either
        // argument here.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotD(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 0x13 masks to 0x11, so the second argument is true and the first is 1.
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotE(composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 1 masks to 1, which differs from 2, so the second argument is true even though
        // bit 1 is clear.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotF(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 0x10 gives (0, false). Only bit 0 clear with bit 4 set makes the second
        // argument false.
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotG(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Only masked value 2 (bit 1 set, bit 0 clear) yields false; masked values 0, 1 and 3
        // yield true.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotH(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Masked values 0x00, 0x01 and 0x11 yield true; only 0x10 yields false.
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotI(composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = -2 has 10 in its two low bits, masks to 2 and so gives (0, false). Negative
        // values follow the same bit rule.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotJ(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 0x30 masks to 0x10 and gives (0, false), since bit 5 falls outside 0x11.
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotK(composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 10 masks to 2 and gives (0, false), the same outcome as changed = 2 in slotA.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotL(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 0x21 masks to 0x01 and gives (1, true).
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotM(composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 7 masks to 3 and gives (1, true).
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotN(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotO(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotP(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotQ(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The test matches slotP and slotO exactly. Only the key in contentSlotQ distinguishes
        // these three bodies to P.k_2.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotR(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotS(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotT(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 0x31 masks to 0x11 and gives (1, true).
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotU(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotV(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotW(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotX(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 20 (bits 4 and 2) masks to 16 and gives (0, false), since bit 2 does not count
        // under 0x11.
        if (composer.t(changed and 1, (changed and 0x11) != 16)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotY(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }

    @androidx.compose.runtime.Composable
    private fun slotZ(composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed = 5 masks to 1 and gives (1, true). This last body repeats slotA's test exactly.
        if (composer.t(changed and 1, (changed and 3) != 2)) {
            H.F_2.a
        } else {
            composer.L()
        }
    }
}

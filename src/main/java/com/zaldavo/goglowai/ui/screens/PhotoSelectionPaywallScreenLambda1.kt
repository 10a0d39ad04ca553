/*
 * Builds a row layout node by hand inside a RowScope slot. A centered row measure policy, the
 * composer's local map, the composite key hash and a modifier are made first. The node is then
 * opened with composer.H() and created or reused depending on composer.g(). Next, each value is
 * attached through Updater. Finally, one Text in the main dark body color is emitted and
 * composer.w() closes the node.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import com.zaldavo.goglowai.ui.theme.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt

internal object PhotoSelectionPaywallScreenLambda1 : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // 0x11 is 17: changed = 16 matches and returns after composer.L() when composer.j() is
        // true; any other masked value goes on to build the row.
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        // Centered row laid out inline around the button label
        val horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center
        val modifierCompanion = Modifier.Companion
        // rowMeasurePolicy pairs Arrangement.Center with Alignment.a_2.l; 54 is passed as the
        // changed flags unchanged.
        val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.a_2.l, composer, 54)
        // The composite key is folded to an Int with hashCode() before it is handed to Updater.a
        // below.
        val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap = composer.r()
        // Only the bare Modifier.Companion is passed, so the row node carries no padding, size or
        // other modifier of its own.
        val modifier = ComposedModifierKt.c(composer, modifierCompanion)
        val nodeFactory = ComposeUiNode.a_2.b_4
        // ComposablesKt.a() runs before the throw, so a null composer.k() never reaches composer.H().
        if (composer.k() == null) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        composer.H()
        // When composer.g() is true the node comes from nodeFactory through composer.I; otherwise
        // composer.s() is called and no new node is made.
        if (composer.g()) {
            composer.I(nodeFactory)
        } else {
            composer.s()
        }
        // Each value is attached under its own ComposeUiNode.a_2 key; the Text below must stay between
        // composer.H() and composer.w().
        Updater.c(composer, measurePolicy, ComposeUiNode.a_2.f_4)
        Updater.c(composer, localMap, ComposeUiNode.a_2.e_4)
        Updater.a(composer, compositeKeyHash, ComposeUiNode.a_2.g)
        Updater.b(composer, ComposeUiNode.a_2.h)
        Updater.c(composer, modifier, ComposeUiNode.a_2.d_4)
        val text: String = StringResources_androidKt.stringResource(2131886683, composer, 0)
        val mainBodyDark: Long = ColorKt.getMainBodyDark()
        val fontSize: Long = TextUnitKt.d(15)
        val lineHeight: Long = TextUnitKt.d(21)
        val fontWeight: FontWeight = FontWeight.k
        // The color comes from ColorKt.getMainBodyDark() rather than the theme scheme, so it does
        // not follow MaterialTheme; size is from 15, line height from 21, weight FontWeight.k.
        TextKt.Text_Nvy7gAk(text, null, mainBodyDark, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597824, 48, 260010)
        composer.w()
        return
    }
}

/*
 * Captures the arguments of TabRowKt.PrimaryScrollableTabRow_qhFBPw4 and replays the call with a
 * Composer, returning Unit. Colors are long values and edgePadding a float, all passed without
 * conversion.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TabRowKt;

import androidx.compose.foundation.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowContent
implements Function2 {
    /**
     * Passed first to the call, as is.
     */
    public final int selectedTabIndex;
    public final androidx.compose.ui.Modifier modifier;
    public final ScrollState scrollState;
    public final long containerColor;
    public final long contentColor;
    public final float edgePadding;
    public final Function3 indicator;
    public final Function2 divider;
    public final Function2 tabs;
    /**
     * The call gets this mask with the value 1 ORed in and then updated, so a stored 2 goes in as
     * the update of 3.
     */
    public final int changed;
    public final int defaults;

    /**
     * The constructor order is not the field or call order: edgePadding, selectedTabIndex, changed
     * and defaults lead, then the colors, indicator, modifier, scrollState, divider and tabs, so
     * callers must follow this signature exactly.
     */
    public TabRowContent(float edgePadding, int selectedTabIndex, int changed, int defaults, long containerColor, long contentColor, Function3 indicator, androidx.compose.ui.Modifier modifier, ScrollState scrollState, Function2 divider, Function2 tabs) {
        super();
        this.selectedTabIndex = selectedTabIndex;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.edgePadding = edgePadding;
        this.indicator = indicator;
        this.divider = divider;
        this.tabs = tabs;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Bit 1 is set on the stored mask before androidx.compose.runtime.RecomposeScopeImplKt.a. defaults passes unchanged, and
        // changedArg is ignored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments follow the library's order, with edgePadding between contentColor and
        // indicator.
        TabRowKt.PrimaryScrollableTabRow_qhFBPw4(this.selectedTabIndex, this.modifier, this.scrollState, this.containerColor, this.contentColor, this.edgePadding, this.indicator, this.divider, this.tabs, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}

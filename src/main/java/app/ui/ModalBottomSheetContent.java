/*
 * Captures the full argument list of ModalBottomSheetKt.ModalBottomSheet_YbuCTN8, including three
 * masks, and replays that call when invoked with a Composer, returning Unit. The constructor,
 * fields and call share one order, so a change to the call's signature needs matching edits in all
 * three places. Colors travel as long values and sizes as floats, passed through without
 * conversion.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;

import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetContent
implements Function2 {
    public final Function0 onDismissRequest;
    public final androidx.compose.ui.Modifier modifier;
    public final SheetState sheetState;
    /**
     * A raw float passed as is; no unit conversion or range check happens here.
     */
    public final float maxWidth;
    public final boolean gesturesEnabled;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    /**
     * Like containerColor and contentColor, a long that goes to the call untouched.
     */
    public final long scrimColor;
    public final Function2 dragHandle;
    public final Function2 windowInsets;
    public final ModalBottomSheetProperties properties;
    public final Function3 content;
    public final int changed;
    /**
     * Second changed mask: it gets no forced bit, only updateChangedFlags, so a stored 6 is
     * updated as 6 while a changed of 6 is updated as 7.
     */
    public final int changed1;
    /**
     * Defaults mask, passed last and unchanged.
     */
    public final int defaults;

    public ModalBottomSheetContent(Function0 onDismissRequest, androidx.compose.ui.Modifier modifier, SheetState sheetState, float maxWidth, boolean gesturesEnabled, Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle, Function2 windowInsets, ModalBottomSheetProperties properties, Function3 content, int changed, int changed1, int defaults) {
        super();
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.maxWidth = maxWidth;
        this.gesturesEnabled = gesturesEnabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.windowInsets = windowInsets;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask goes through androidx.compose.runtime.RecomposeScopeImplKt.a exactly as stored.
        int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // updatedChanged and updatedChanged1 must stay in this order after the composer, followed
        // by defaults.
        ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(this.onDismissRequest, this.modifier, this.sheetState, this.maxWidth, this.gesturesEnabled, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.scrimColor, this.dragHandle, this.windowInsets, this.properties, this.content, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}

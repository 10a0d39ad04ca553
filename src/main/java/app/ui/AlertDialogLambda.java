/*
 * Holds the arguments of one AlertDialogKt.BasicAlertDialog call and repeats that call whenever
 * invoke receives a composer, returning Unit. All six fields are final and set only by the
 * constructor, so repeated calls pass the same callback, modifier, properties and content.
 */
package app.ui;

import androidx.compose.material3.AlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda implements Function2 {
    public final Function0 $onDismiss;
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.ui.window.DialogProperties $properties;
    public final Function2 $content;
    public final int $flags;
    public final int $$default;

    public AlertDialogLambda(Function0 onDismiss, androidx.compose.ui.Modifier modifier, androidx.compose.ui.window.DialogProperties properties, Function2 content, int flags, int defaultFlags) {
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$properties = properties;
        this.$content = content;
        this.$flags = flags;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is never read. $flags gets bit 0 set before updateChangedFlags, so
        // a stored 4 goes in as 5, while $$default is passed on unaltered as the last argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        AlertDialogKt.BasicAlertDialog(this.$onDismiss, this.$modifier, this.$properties, this.$content, (androidx.compose.runtime.Composer) composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}

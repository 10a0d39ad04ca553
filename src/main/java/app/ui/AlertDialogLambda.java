package app.ui;

import D.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one BasicAlertDialog call.
 */
public final class AlertDialogLambda implements Function2 {
    public final Function0 $onDismiss;
    public final V.l_2 $modifier;
    public final Q0.o_2 $properties;
    public final Function2 $content;
    public final int $flags;
    public final int $$default;

    public AlertDialogLambda(Function0 onDismiss, V.l_2 modifier, Q0.o_2 properties, Function2 content, int flags, int defaultFlags) {
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$properties = properties;
        this.$content = content;
        this.$flags = flags;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only $flags gets bit 0, and $$default is passed unchanged. The incoming changed argument
        // is ignored.
        int changedFlags = H.r1_2.a(this.$flags | 1);
        r_2.BasicAlertDialog(this.$onDismiss, this.$modifier, this.$properties, this.$content, (androidx.compose.runtime.Composer) composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}

/*
 * Captures four arguments and, when invoked with no input, calls c on the stored u6_2 with them in
 * the stored order, then returns Unit.
 */
package app.ui;

import androidx.compose.material3.ModalBottomSheetProperties;
import D.u6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionLambda implements Function0 {
    public final u6_2 $owner;
    public final Function0 $lifecycleOwner;
    public final ModalBottomSheetProperties $context;
    public final long $navController;
    public final androidx.compose.ui.unit.LayoutDirection $style;

    public DeferredActionLambda(u6_2 owner, Function0 lifecycleOwner, ModalBottomSheetProperties context, long navController, androidx.compose.ui.unit.LayoutDirection style) {
        this.$owner = owner;
        this.$lifecycleOwner = lifecycleOwner;
        this.$context = context;
        this.$navController = navController;
        this.$style = style;
    }

    @Override
    public final Object invoke() {
        // The owner is the receiver, not an argument, and the long $navController is passed third.
        // Nothing is kept from the call.
        this.$owner.c(this.$lifecycleOwner, this.$context, this.$navController, this.$style);
        return Unit.INSTANCE;
    }
}

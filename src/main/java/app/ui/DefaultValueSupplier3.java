/*
 * Produces a value chosen by the kind fixed at construction. Kind 0 gives
 * ElevationDefaults.instance, 1 gives a new ScopeSlot(0), 2 gives CreditChecker's member redirect
 * message, and any other kind gives a fixed failure string.
 */
package app.ui;

import app.compose.state.ScopeSlot;

import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.data.upload.CreditChecker;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier3 implements Function0 {
    public final int kind;

    public DefaultValueSupplier3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            float padding = TopAppBarKt.horizontalPadding;
            return ElevationDefaults.instance;
        } else if (kind == 1) {
            // A new slot is built on every call, so each caller gets a distinct instance.
            return new ScopeSlot(0);
        } else {
            if (kind != 2) {
                MainActivity.Companion companion = MainActivity.Companion;
                return "Failed to register screen capture callback";
            }
            return CreditChecker.getMemberRedirectMessage();
        }
    }
}

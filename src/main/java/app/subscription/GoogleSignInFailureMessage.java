/*
 * Returns, by variant, the application instance's applicationScope field, Unit, or a constant
 * failure string.
 */
package app.subscription;

import kotlin.Unit;
import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.ui.components.LoadingDialogKt;

import kotlin.jvm.functions.Function0;

public final class GoogleSignInFailureMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;

    public GoogleSignInFailureMessage(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MiraApplication.Companion.getClass();
                // The instance is fetched on each invoke(), so the field is read as it stands at
                // call time rather than at construction.
                return MiraApplication.Companion.getInstance2().applicationScope;
            case 1:
                return Unit.INSTANCE;
            default:
                // Any variant above 1 or below 0 returns this string.
                return "[Auth][Google\u767b\u5f55] Google\u767b\u5f55\u5931\u8d25";
        }
    }
}

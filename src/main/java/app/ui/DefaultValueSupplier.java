/*
 * Produces one of two values by kind. Kind 0 yields Boolean.TRUE, and every other kind yields the
 * result of CoinPurchaseViewModel.describeNoCreditsNeeded, called again on each invoke.
 */
package app.ui;

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DefaultMarker valueObj = DefaultMarker.INSTANCE;
                return Boolean.TRUE;
            default:
                return CoinPurchaseViewModel.describeNoCreditsNeeded();
        }
    }
}

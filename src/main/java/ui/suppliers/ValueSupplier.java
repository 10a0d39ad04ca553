/*
 * Produces a value by kind from the captured source. Kind 0 joins a fixed prefix with an
 * exception's message, kind 1 returns describeCreditsLoadFailure for an exception, and any other
 * kind returns a number read from a Function0 and clamped to 0 through 1.
 */
package ui.suppliers;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public ValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return MessageFormatter.concat("更新卸载挽留快捷方式失败: ", ((Exception) source).getMessage());
            case 1: return CoinPurchaseViewModel.describeCreditsLoadFailure((Exception) source);
            default: {
                float v = ((Number) ((Function0) source).invoke()).floatValue();
                // For example, 1.3 becomes 1.0 and -0.2 becomes 0.0. NaN fails both tests and
                // comes back unchanged.
                if (v < 0.0f) v = 0.0f;
                if (v > 1.0f) v = 1.0f;
                return Float.valueOf(v);
            }
        }
    }
}

/*
 * Returns one of three values by variant, and captures nothing. Variant 0 is the fixed text that
 * fetching the subscription state failed and the cache is used instead, and variant 1 returns
 * TextLinkScope.g(). Any other value returns the result of
 * MiraApplication.Companion.getInstance2().
 */
package app.subscription;

import androidx.compose.foundation.text.TextLinkScope;

import com.zaldavo.goglowai.MiraApplication;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SubscriptionFetchFailureLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ SubscriptionFetchFailureLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "💥 获取订阅状态失败，使用缓存";
            case 1:
                return TextLinkScope.g();
            default:
                MiraApplication.Companion.getClass();
                return MiraApplication.Companion.getInstance2();
        }
    }
}

/*
 * Returns a fixed log message picked by the variant given at construction, and captures no state.
 * Variant 0 gives the text about initializing RevenueCat with an anonymous configuration because
 * no user is signed in. Every other value gives the Crashlytics device-context message.
 */
package app.subscription;

import com.zaldavo.goglowai.MiraApplication;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AnonymousConfigLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ AnonymousConfigLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][初始化] 用户未登录，使用匿名配置初始化RevenueCat";
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "Crashlytics device context initialized";
        }
    }
}

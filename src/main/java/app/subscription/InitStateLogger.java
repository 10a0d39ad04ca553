/*
 * Returns one of seven values picked by the variant given at construction, and captures nothing.
 * Fixed texts cover treating a cached Premium state as inactive, starting initialization, and a
 * failed Firebase sign-in during Google login. Any variant outside 0 to 5 gets the fallback from a
 * blank paywall config. Variants 2 to 4 return what static helpers on upload, login-overlay and
 * paywall classes give.
 */
package app.subscription;

import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.components.LoginCelebrationOverlayKt;
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class InitStateLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ InitStateLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "⚠️ 使用缓存的Premium状态，但作为Inactive处理";
            case 1:
                return "开始初始化，设置 isInitializing = true";
            case 2:
                return ImageUploadManager.describeUploadStart();
            case 3:
                return LoginCelebrationOverlayKt.doNothing();
            case 4:
                return PhotoSelectionPaywallScreenKt.photoPaywallAction();
            case 5:
                return "[Auth][Google登录] Firebase登录失败";
            default:
                return "Paywall config is blank, fallback to empty config";
        }
    }
}

/*
 * Acts as a deferred action selected by variant: some branches return text or a helper's result,
 * while the default branch performs a side effect on the activity's view model and returns Unit.
 * Nothing runs until invoke() is called.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;
import androidx.compose.runtime.MutableState;

import com.google.firebase.functions.HttpsCallableResult;
import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.ui.screens.TestScreenKt;
import com.zaldavo.goglowai.ui.screens.SimplePhotoPreviewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The type target must have follows variant: 0 HttpsCallableResult, 1 Function0, 2 MutableState,
 * any other MainActivity.
 */
public final class CloudCallSuccessMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public CloudCallSuccessMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.formatWithPrefix(((HttpsCallableResult) this.target).data, "[RC][\u8ba2\u9605\u67e5\u8be2] \u4e91\u51fd\u6570\u8c03\u7528\u6210\u529f | data=");
            case 1:
                return TestScreenKt.invokeCallback((Function0) this.target);
            case 2:
                return SimplePhotoPreviewScreenKt.enableCroppingFlag((MutableState) this.target);
            // Any variant other than 0 to 2 triggers a subscription status refresh through the
            // activity's view model each time invoke() runs, so invoking it twice refreshes twice.
            default:
                ((MainActivity) this.target).getViewModel().refreshSubscriptionStatus();
                return Unit.INSTANCE;
        }
    }
}

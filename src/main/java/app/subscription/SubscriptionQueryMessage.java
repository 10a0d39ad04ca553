/*
 * Supplies one of four values by variant: two constant log strings and the results of two static
 * screen helpers, each helper called again on every invoke().
 */
package app.subscription;

import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.ui.screens.PhotoDanceScreenKt;
import com.zaldavo.goglowai.ui.screens.TemplatesScreenKt;

import kotlin.jvm.functions.Function0;

public final class SubscriptionQueryMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;

    public SubscriptionQueryMessage(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][\u8ba2\u9605\u67e5\u8be2] \u7528\u6237ID\u4e3a\u7a7a\uff0c\u8df3\u8fc7\u8ba2\u9605\u72b6\u6001\u67e5\u8be2";
            case 1:
                return PhotoDanceScreenKt.createTrimStartState();
            case 2:
                return TemplatesScreenKt.resumeMessage();
            default:
                // Any variant above 2 or below 0 returns the screen-capture string.
                MainActivity.Companion.getClass();
                return "ScreenCapture callback unregistered";
        }
    }
}

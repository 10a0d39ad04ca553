/*
 * Builds one of two strings around a single captured string, chosen by variant. Variant 0 formats
 * the failure to set the AppsFlyer ID in RevenueCat with that string appended. Any other value
 * passes the string to NotificationViewModel.tokenUploadMessage. The string is stored at
 * construction and read only inside invoke.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AttributionSetFailureLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ String captured;

    public /* synthetic */ AttributionSetFailureLogger(String str, int i) {
        this.variant = i;
        this.captured = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.format("设置AppsFlyer ID到RevenueCat失败: ", this.captured);
            default:
                return NotificationViewModel.tokenUploadMessage(this.captured);
        }
    }
}

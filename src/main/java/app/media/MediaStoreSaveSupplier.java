/*
 * Produces a failure message for a stored exception when invoked. Kind 0 joins fixed MediaStore
 * save text with the exception message, and any other kind lets a subscription service helper
 * describe the exception.
 */
package app.media;

import com.zaldavo.goglowai.data.SubscriptionService;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class MediaStoreSaveSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Exception exception;

    public MediaStoreSaveSupplier(Exception exc, int i) {
        this.kind = i;
        this.exception = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("保存视频到MediaStore失败: ", this.exception.getMessage());
            default:
                return SubscriptionService.describeCheckFailure(this.exception);
        }
    }
}

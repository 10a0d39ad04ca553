/*
 * Turns a stored exception into a message on invoke: kind 0 puts getMessage after the
 * thumbnail-extraction failure marker, and any other kind lets CloudFunctionTrigger describe an
 * App Check refresh failure.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.task.CloudFunctionTrigger;

import kotlin.jvm.functions.Function0;

public final class ThumbnailExtractFailureFunction implements Function0 {

    public final Exception error;
    public final int kind;

    public ThumbnailExtractFailureFunction(Exception error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null error throws NullPointerException here, before anything is formatted.
                return MessageFormatter.format("❌ [VideoThumbnail] 提取失败: ", this.error.getMessage());
            default:
                return CloudFunctionTrigger.appCheckRefreshFailureMessage(this.error);
        }
    }
}

/*
 * Casts its payload by kind on invoke: a VideoThumbnailRequest whose URL is logged as skipped (0),
 * a String passed to CloudFunctionTrigger (1), or, for any other kind, a Function0 that is run and
 * whose result is returned.
 */
package app.media;

import com.zaldavo.goglowai.data.task.CloudFunctionTrigger;

import app.compose.runtime.MessageFormatter;
import kotlin.jvm.functions.Function0;

public final class ThumbnailSkipLogFunction implements Function0 {

    public final int kind;
    public final Object payload;

    public ThumbnailSkipLogFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("⚠️ [VideoThumbnail] 跳过图片文件: ", ((VideoThumbnailRequest) this.payload).getVideoUrl());
            case 1:
                return CloudFunctionTrigger.triggerStatusMessage((String) this.payload);
            default:
                // The nested callback runs again on every invoke, and its result is not cached.
                return ((Function0) this.payload).invoke();
        }
    }
}

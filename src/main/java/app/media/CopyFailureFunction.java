/*
 * Builds an error message from a stored exception on invoke: kind 0 formats a cache-copy failure
 * prefix with the exception's message, and any other kind passes that message to
 * PopupDisplayManager.describeHistoryParseError.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.PopupDisplayManager;

import kotlin.jvm.functions.Function0;

public final class CopyFailureFunction implements Function0 {

    public final Exception error;
    public final int kind;

    public CopyFailureFunction(Exception error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("从缓存复制失败: ", this.error.getMessage());
            default:
                return PopupDisplayManager.describeHistoryParseError(this.error.getMessage());
        }
    }
}

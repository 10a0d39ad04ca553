/*
 * Builds a log message from one stored string, and only when invoke runs; the kind code picks
 * which prefix or service helper receives that string.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.ModelCreditsService;

import kotlin.jvm.functions.Function0;

public final class CacheMissLogFunction implements Function0 {

    public final String payload;
    public final int kind;

    public CacheMissLogFunction(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 pass a fixed prefix to MessageFormatter.format, kind 1 hands the string to
        // ModelCreditsService, and any value other than 0 or 1 gets the subscription-refresh
        // prefix.
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("磁盘缓存中未找到文件: ", this.payload);
            case 1:
                return ModelCreditsService.allRetriesFailedMessage(this.payload);
            default:
                return MessageFormatter.format("[Sub][刷新] 正在刷新订阅状态 | uid=", this.payload);
        }
    }
}

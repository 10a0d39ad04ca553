/*
 * Produces a message from one stored string when invoked; the kind code chooses between a
 * legacy-download fallback prefix, two data-layer helpers and a subscription-refresh-complete
 * prefix.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import com.zaldavo.goglowai.data.NewTemplateManager;
import com.zaldavo.goglowai.data.UserDocumentService;

import kotlin.jvm.functions.Function0;

public final class FallbackDownloadFunction implements Function0 {

    public final String payload;
    public final int kind;

    public FallbackDownloadFunction(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.format("回退到传统下载方法: ", this.payload);
            case 1:
                // Kinds 1 and 2 leave all wording to NewTemplateManager and UserDocumentService;
                // any kind above 2 or below 0 uses the default prefix.
                return NewTemplateManager.newLogMessage(this.payload);
            case 2:
                return UserDocumentService.buildOnboardingFailureMessage(this.payload);
            default:
                return MessageFormatter.format("[Sub][成功] 订阅状态刷新完成 | uid=", this.payload);
        }
    }
}

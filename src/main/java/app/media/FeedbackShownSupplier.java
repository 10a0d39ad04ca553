/*
 * Returns one fixed log message each time it is invoked and changes no state.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public final class FeedbackShownSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "反馈对话框已标记为已显示";
    }
}

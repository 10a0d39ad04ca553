/*
 * Builds a navigation or task message lazily. Kind 0 combines the stored value with fixed
 * queued-route text through MessageFormatter.withPrefix. Any other kind treats the value as a Task
 * and returns the result-URL text from the task result screen helper.
 */
package app.media;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.screens.TaskResultScreenKt;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class RouteQueueSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public RouteQueueSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.withPrefix(this.value, "PendingNavigation: 处理队列中的路由 -> ");
            default:
                return TaskResultScreenKt.resultUrlText((Task) this.value);
        }
    }
}

/*
 * Supplies a navigation or loading log line on demand. Kind 0 combines the stored value with fixed
 * pending-navigation queueing text through MessageFormatter.withPrefix. Any other kind requires
 * the value to be a String and passes it to a recent-photos loading-message helper.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class NavigationQueueSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public NavigationQueueSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.withPrefix(this.value, "PendingNavigation: 导航系统未就绪，加入队列 -> ");
            default:
                return RecentPhotosViewModel.loadingMessage((String) this.value);
        }
    }
}

/*
 * Lazily produces one of four log messages, chosen by the integer given to the constructor. Kind 0
 * and the default kind return fixed strings, and kinds 1 and 2 return text from static view-model
 * helpers. No work happens until invoke() is called.
 */
package app.media;

import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel;

import kotlin.jvm.functions.Function0;

public final class AnalyticsInitSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public AnalyticsInitSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "⚠️ 尝试使用备选方法提取视频帧";
            case 1:
                return NotificationViewModel.startTokenFetchMessage();
            case 2:
                return TasksViewModel.describeViewModelCleared();
            // Any kind other than 0, 1 or 2, including negative values, lands here.
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "AppsFlyer SDK 初始化完成";
        }
    }
}

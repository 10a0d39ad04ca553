/*
 * Supplies a value chosen by variant: a constant refresh log line, Unit, or the result of one of
 * three static helpers called at invoke time.
 */
package app.subscription;

import app.crop.CropController;

import com.zaldavo.goglowai.data.TaskCreationManager;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionRefreshMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;

    /**
     * The crop controller argument is not stored; this constructor just fixes variant at 1, so
     * invoke() always returns Unit for instances built this way.
     */
    public SubscriptionRefreshMessage(CropController cropController) {
        this.variant = 1;
    }

    public SubscriptionRefreshMessage(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "\ud83d\udd04 \u624b\u52a8\u5237\u65b0\u8ba2\u9605\u72b6\u6001";
            case 1:
                return Unit.INSTANCE;
            case 2:
                return TaskCreationManager.describeCurrentTask();
            case 3:
                return CachedVideoPlayerKt.ignoreStartEvent();
            default:
                return PhotoSelectionComponentsKt.noopDialogsAction();
        }
    }
}

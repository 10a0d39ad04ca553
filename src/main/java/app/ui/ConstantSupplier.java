/*
 * Supplies one of six values selected by kind, computing it afresh on each invoke: a Dp, a fixed
 * string, or the result of one of four static calls. Kinds 0 to 4 each have a case, and any other
 * kind, negatives included, reaches the last branch.
 */
package app.ui;

import com.zaldavo.goglowai.data.SensitiveWordRepository;
import com.zaldavo.goglowai.data.upload.SubscriptionPipeline;
import com.zaldavo.goglowai.ui.components.TaskResultActionButtonsKt;
import com.zaldavo.goglowai.ui.screens.PhotoDanceScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Several merged suppliers; {@code kind} selects which one runs.
 */
public final class ConstantSupplier implements Function0 {

    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // A new Dp object is created on each call.
            case 0: return new androidx.compose.ui.unit.Dp(48);
            case 1: return "[RC][\u8ba2\u9605\u67e5\u8be2] Firebase Auth Token\u5237\u65b0\u6210\u529f";
            case 2: return SensitiveWordRepository.getStopListeningMessage();
            case 3: return SubscriptionPipeline.observeSubscription();
            case 4: return TaskResultActionButtonsKt.noOpThird();
            default: return PhotoDanceScreenKt.createInitialState();
        }
    }
}

/*
 * Packs four zero-argument actions into one Function0 chosen by kind, with the single target cast
 * to what that kind needs. Kind 0 formats a rect as corners and size, kind 1 calls
 * MovieMakerScreenKt.clearEndFrameImage, and kind 2 builds a JSON parse failure message from an
 * exception. Any other kind passes a fixed string to a one-argument function and returns Unit.
 */
package app.crop;

import com.zaldavo.goglowai.ui.screens.MovieMakerScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel;

import androidx.compose.ui.geometry.Rect;

import app.compose.runtime.MessageFormatter;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RectLogCallback implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind in the argument list.
     */
    public RectLogCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Rect cropRect = (Rect) target;
                float left = cropRect.getLeft();
                float top = cropRect.getTop();
                float right = cropRect.getRight();
                float bottom = cropRect.getBottom();
                // For example, a rect from 0,0 to 100,50 gives "1. currentRect: [0,0-100,50]
                // 100x50".
                StringBuilder startRect = MessageFormatter.startRect((int) left, "1. currentRect: [", ",", (int) top, "-");
                MessageFormatter.appendPair((int) right, (int) bottom, ",", "] ", startRect);
                startRect.append((int) (right - left));
                startRect.append("x");
                startRect.append((int) (bottom - top));
                return startRect.toString();
            case 1:
                return MovieMakerScreenKt.clearEndFrameImage((MovieMakerViewModel) target);
            case 2:
                return MessageFormatter.concat("Failed to parse ai_function_prompt JSON: ", ((Exception) target).getMessage(), ", fallback to defaults");
            default:
                ((Function1) target).invoke("4bb5e1a5-c005-4aa9-aea9-dcbd70238a61");
                return Unit.INSTANCE;
        }
    }
}

/*
 * Function0 whose result depends on variant. Variant 0 reports whether a float State is above
 * zero. Variant 1 joins a fixed prefix to an Exception's message. Any other value runs a stored
 * Function0 and returns Unit.
 */
package app.compose;

import kotlin.Unit;
import app.compose.runtime.MessageFormatter;
import androidx.compose.runtime.State;

import com.zaldavo.goglowai.ui.components.FreeCreditsDialogKt;

import kotlin.jvm.functions.Function0;

public final class FloatStateLambda implements Function0 {

    public final Object target;

    public final int variant;

    public FloatStateLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                // Only strictly positive values give true; 0, negatives and NaN all give false.
                return Boolean.valueOf(((Number) ((State) target).getValue()).floatValue() > 0.0f);
            case 1:
                return MessageFormatter.concat("使用DataSource下载视频失败: ", ((Exception) target).getMessage());
            default:
                ((Function0) target).invoke(); return Unit.INSTANCE;
        }
    }
}

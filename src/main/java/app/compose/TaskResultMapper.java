package app.compose;

import androidx.compose.runtime.State;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.screens.TaskResultScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaskResultMapper implements Function1 {

    public final Object target;

    public final int variant;

    public TaskResultMapper(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int variant = this.variant;
        Object target = this.target;
        // Variant 0 needs a State target and a GraphicsLayerScope argument. Any other
        // variant needs a Function1 and a Task. A mismatch throws ClassCastException.
        switch (variant) {
            case 0:
                State selectionState = (State) target;
                ((GraphicsLayerScope) argument).setAlpha(((Number) selectionState.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                ((Function1) target).invoke((Task) argument); return Unit.INSTANCE;
        }
    }
}

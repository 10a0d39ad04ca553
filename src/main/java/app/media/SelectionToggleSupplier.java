/*
 * Runs one of three deferred operations over two stored payloads: an event-failure message from a
 * name and a parameter map, a call to a text-field selection helper, or flipping a pair of Compose
 * states. The default branch sets the first state true and then the second false, and returns
 * Unit. It reads neither current value, so repeated calls end in the same state.
 */
package app.media;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Carries two payloads typed by kind: String and Map, a selection manager and a MutableState, or two
 * ValueStates.
 */
public final class SelectionToggleSupplier implements Function0 {
    public final Object first;

    public final Object second;
    // Selects which branch of invoke() runs.
    public final int kind;

    public SelectionToggleSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                Map map = (Map) this.second;
                // String concatenation renders a null name or map as "null" instead of throwing.
                return "事件记录失败: " + str + ", 参数: " + map;
            case 1:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) this.first, (MutableState) this.second);
            default:
                MutableState shownState = (MutableState) this.first;
                MutableState hiddenState = (MutableState) this.second;
                shownState.setValue(Boolean.TRUE);
                hiddenState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}

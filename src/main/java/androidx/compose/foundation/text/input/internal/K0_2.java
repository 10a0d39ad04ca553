/*
 * Function0 that runs one of five no-argument actions, chosen by the index given at construction,
 * each applied to the single captured object b.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;

import com.zaldavo.goglowai.data.TemplateRepository;
import com.zaldavo.goglowai.ui.viewmodels.upload.TemplateUploadStrategy;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.AppNavigationKt;

public final class K0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * Captured object. Its type must fit the chosen branch (for instance a List in case 2), or the
     * cast throws ClassCastException.
     */
    public final Object b;

    public K0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> TextFieldDecoratorModifierNode.a0((TextFieldDecoratorModifierNode) this.b);
            case 1 -> TextFieldSelectionManagerKt.f((TextFieldSelectionManager) this.b);
            case 2 -> TemplateRepository.searchResultsUpdateMessage((List) this.b);
            case 3 -> TemplateUploadStrategy.createTaskLogMessage((TemplateUploadStrategy) this.b);
            // Indices of 4 and above, and negative ones, land here. This branch sets the captured
            // MutableState flag to true, then yields Unit so invoke still returns a value.
            default -> {
                AppNavigationKt.setFlag((androidx.compose.runtime.MutableState) this.b, true);
                yield Unit.INSTANCE;
            }
        };
    }
}

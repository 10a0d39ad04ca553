/*
 * Composable content lambda with two forms, chosen by the constructor. Variant 0 renders content
 * through EmptyQueryLogSupplier.renderContent with a default content spec. Variant 1 passes
 * content and a FlowLayoutOverflowState to ContextualFlowColumnOverflow.Companion.c. Both forms
 * pass on the Composer and the unboxed changed int and return the result of that call.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import app.ui.ContentSpec;

import androidx.compose.foundation.layout.ContextualFlowColumnOverflow;
import androidx.compose.foundation.layout.FlowLayoutOverflowState;

import kotlin.jvm.functions.Function2;

public final class FlowOverflowContent implements Function2 {

    /**
     * Set only by the constructors: 0 for the content-spec form and 1 for the overflow-state form;
     * invoke treats any non-zero value as the second form.
     */
    public final int variant;

    /**
     * Holds a DefaultContentSpec or a FlowLayoutOverflowState to match variant; invoke casts it
     * without checking.
     */
    public final Object target;

    public final Function3 content;

    public FlowOverflowContent(Function3 content, EmptyQueryLogSupplier.DefaultContentSpec target) {
        this.variant = 0;
        this.content = content;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Function3 content = this.content;
        Object target = this.target;
        switch (variant) {
            case 0: {
                ContentSpec contentSpec = (EmptyQueryLogSupplier.DefaultContentSpec) target;
                Composer composer = (Composer) composerObject;
                // Unboxing throws NullPointerException if the changed argument is null.
                int changed = (Integer) changedObject;
                return EmptyQueryLogSupplier.renderContent(content, contentSpec, composer, changed);
            }
            default: {
                FlowLayoutOverflowState overflowState = (FlowLayoutOverflowState) target;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return ContextualFlowColumnOverflow.Companion.c(overflowState, content, composer, changed);
            }
        }
    }

    public FlowOverflowContent(Function3 content, FlowLayoutOverflowState target) {
        this.variant = 1;
        this.target = target;
        this.content = content;
    }
}

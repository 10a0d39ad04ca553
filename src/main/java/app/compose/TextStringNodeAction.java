/*
 * Function1 with two forms. Variant 0 treats target as a String and, on a semantics receiver,
 * applies kind 1 and then the text through SemanticsSetters. Any other variant passes a
 * TextStringSimpleNode and a ListStringPair to TextStringSimpleNode.L and returns its result.
 */
package app.compose;

import app.semantics.Kind;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.semantics.SemanticsSetters;
import app.text.ListStringPair;

import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextStringNodeAction implements Function1 {

    public final int variant;

    public final Object target;

    public TextStringNodeAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                String text = (String) target;
                SemanticsPropertyReceiver onboardingStep = (SemanticsPropertyReceiver) argument;
                // The companion's getClass result is unused; the kind passed below is the literal
                // 1.
                Kind.Companion.getClass();
                SemanticsSetters.applyKind(onboardingStep, 1);
                SemanticsSetters.applyText(text, onboardingStep);
                return Unit.INSTANCE;
            default:
                return TextStringSimpleNode.L((TextStringSimpleNode) target, (ListStringPair) argument);
        }
    }
}

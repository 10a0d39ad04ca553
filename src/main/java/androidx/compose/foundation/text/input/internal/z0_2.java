package androidx.compose.foundation.text.input.internal;

import H.a2_2;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.NavigationSource;

/**
 * Index 0 reads the node and index 1 a NavigationSource. Any other value pops the back stack.
 */
public final class z0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public z0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> TextFieldDecoratorModifierNode.Z((TextFieldDecoratorModifierNode) this.b);
            case 1 -> a2_2.d((NavigationSource) this.b);
            // Pops one entry. The boolean result, false when nothing was popped, is dropped and
            // Unit returned.
            default -> {
                ((NavHostController) this.b).popBackStack();
                yield Unit.INSTANCE;
            }
        };
    }
}

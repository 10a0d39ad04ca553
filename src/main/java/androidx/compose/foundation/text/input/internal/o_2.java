/*
 * Function0 running one of four actions chosen by the index set in the constructor. Three return a
 * helper's result computed from the captured object, while the default navigates with it.
 */
package androidx.compose.foundation.text.input.internal;

import D.F4_2;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.navigation.UserInfoCollection;
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;
import com.zaldavo.goglowai.ui.screens.TemplateDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public o_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> CoreTextFieldSemanticsModifierNode.P((CoreTextFieldSemanticsModifierNode) this.b);
            case 1 -> HairstyleStudioScreenKt.applyCallback((Function1) this.b);
            // Case 2 expects b to be a Template and returns whatever the helper computes from it.
            case 2 -> TemplateDetailScreenKt.countOutputFilesNoTopBar((Template) this.b);
            // Navigates to the UserInfoCollection destination, passing a new F4_2 created with 2
            // as the second navigate argument, then returns Unit. Here b must be a NavController.
            default -> {
                ((NavController) this.b).navigate(UserInfoCollection.INSTANCE, new F4_2(2));
                yield Unit.INSTANCE;
            }
        };
    }
}

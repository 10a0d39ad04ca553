/*
 * Function0 holding one captured object and a case index. Invoke runs the matching branch: three
 * branches return a helper's result, while the default navigates and returns Unit.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.data.TemplateRepository;
import com.zaldavo.goglowai.navigation.Main;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt$IndependentVideoItem$3$1$listener$1;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class P0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public P0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> TextFieldDecoratorModifierNode.W((TextFieldDecoratorModifierNode) this.b);
            // Requires b to be an ArrayList specifically; any other List type fails the cast.
            case 1 -> TemplateRepository.hideConfigDisabledMessage((ArrayList) this.b);
            case 2 -> CachedVideoPlayerKt$IndependentVideoItem$3$1$listener$1.formatMessage((String) this.b);
            // Pops the back stack down to the Main destination, keeping Main itself (inclusive
            // false) and not saving the state of popped entries (saveState false). The Boolean
            // result of popBackStack is dropped and Unit is returned.
            default -> {
                ((NavController) this.b).popBackStack(Reflection.getOrCreateKotlinClass(Main.class), false, false);
                yield Unit.INSTANCE;
            }
        };
    }
}

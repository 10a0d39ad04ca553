/*
 * Returns a fixed event-failure message for kind 0. Kind 1 and every other kind do nothing and
 * return Unit, so invoking them has no effect.
 */
package app.media;

import kotlin.Unit;
import com.zaldavo.goglowai.ui.screens.StudioNewScreenKt;
import com.zaldavo.goglowai.ui.screens.UserContent;

import kotlin.jvm.functions.Function0;

public final class StudioScreenSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public StudioScreenSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "事件记录失败: template_generate";
            case 1:
                // Kind 1 behaves exactly like the default branch.
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

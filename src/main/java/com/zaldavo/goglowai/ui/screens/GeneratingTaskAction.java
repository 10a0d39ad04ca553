/*
 * Packs two arguments for one of two static calls into a Kotlin Function0: kind 0 calls handleTask
 * with a String and a Task, any other kind calls onCreditsClick with an AnalyticsViewModel and a
 * Function1.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratingTaskAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike the single-target actions here, kind comes first in the argument list.
     */
    public GeneratingTaskAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return GeneratingScreenKt$GeneratingScreen$6$1.handleTask((String) first, (Task) second);
            default:
                return AIVideoScreenKt.onCreditsClick((AnalyticsViewModel) first, (Function1) second);
        }
    }
}

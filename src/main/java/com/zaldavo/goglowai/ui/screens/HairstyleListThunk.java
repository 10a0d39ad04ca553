/*
 * Captures one value and a case number. On invocation it passes the value, cast to the type its
 * case needs, to one of two static helpers.
 */
package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HairstyleListThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public HairstyleListThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 treats the target as a List for the hairstyle works list. Any other id treats it as a
        // String for WorksContent.entryFor.
        switch (this.caseId) {
            case 0:
                return HairstyleStudioScreenKt.HairstyleWorksList$lambda$13$lambda$10((List) this.target);
            default:
                return WorksContent.entryFor((String) this.target);
        }
    }
}

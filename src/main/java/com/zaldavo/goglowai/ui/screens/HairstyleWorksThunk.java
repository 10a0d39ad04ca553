/*
 * A Function0 with no captured data beyond a case number. It returns either a hairstyle works-list
 * value or an empty works entry.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class HairstyleWorksThunk implements Function0 {
    public final int caseId;

    public HairstyleWorksThunk(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Only 0 reaches the hairstyle body. Every other number returns WorksContent.emptyEntry().
        switch (this.caseId) {
            case 0:
                return HairstyleStudioScreenKt.HairstyleWorksList$lambda$13$lambda$10$lambda$9();
            default:
                return WorksContent.emptyEntry();
        }
    }
}

/*
 * Holds a String and a case number. Invoking it gives the text to either a splash-screen or a
 * full-screen image lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class SplashStringThunk implements Function0 {
    public final int caseId;
    public final String text;

    public SplashStringThunk(String text, int caseId) {
        this.caseId = caseId;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // 0 selects the splash body and any other id the full-screen image body. No cast is needed
        // because the text is typed as String.
        switch (this.caseId) {
            case 0:
                return SplashScreenKt$SplashScreen$2$1.SplashScreen$lambda$18$lambda$17$lambda$16(this.text);
            default:
                return FullScreenImageScreenKt.FullScreenImageScreen$lambda$36$lambda$29$lambda$28$lambda$27(this.text);
        }
    }
}

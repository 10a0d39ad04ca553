package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * caseId 0 expects a String target and any other id an MutableState. A mismatch throws ClassCastException
 * when invoked.
 */
public final class SplashFullScreenThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public SplashFullScreenThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return SplashScreenKt$SplashScreen$2$1.SplashScreen$lambda$18$lambda$17((String) this.target);
            default:
                return FullScreenImageScreenKt.FullScreenImageScreen$lambda$47$lambda$46((MutableState) this.target);
        }
    }
}

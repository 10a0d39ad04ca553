/*
 * A one-argument Function1 that casts its input to NavOptionsBuilder and passes it to a
 * splash-screen lambda body, returning that body's result.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class SplashNavOptionsAction implements Function1 {
    public SplashNavOptionsAction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return SplashScreenKt$SplashScreen$2$1.SplashScreen$lambda$18$lambda$6$lambda$4((NavOptionsBuilder) obj);
    }
}

/*
 * Captures a url and a NavigationTarget. At each invoke it passes both unchanged to paywallMessage
 * and returns that result, so nothing is computed before invoke runs.
 */
package com.zaldavo.goglowai.ui.screens.components;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class StudioNavigationBackLambda implements Function0 {
    public final String url;
    public final NavigationTarget target;

    public StudioNavigationBackLambda(String url, NavigationTarget target) {
        this.url = url;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StudioScreenCommonComponentsKt$HandleStudioVideoUploadEffects$2$1.paywallMessage(this.url, this.target);
    }
}

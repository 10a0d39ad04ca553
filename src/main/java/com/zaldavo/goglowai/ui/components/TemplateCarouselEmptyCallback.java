/*
 * A stateless action that returns the carousel's transition-skipped message from its helper on
 * each call.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class TemplateCarouselEmptyCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TemplateCarouselKt$TemplateCarousel$2$5$1$3$1$2.transitionSkippedMessage();
    }
}

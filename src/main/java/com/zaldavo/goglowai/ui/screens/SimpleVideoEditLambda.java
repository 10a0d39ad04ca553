/*
 * Stateless action that returns getExportFailedText's result; it holds no fields and takes no
 * arguments.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class SimpleVideoEditLambda implements Function0 {
    @Override
    public final Object invoke() {
        return SimpleVideoEditScreenKt$SimpleVideoEditScreen$9$1$5$5$2$1$1.getExportFailedText();
    }
}

/*
 * Stateless no-argument function that, on each invoke, returns the string a static
 * PhotoDanceViewModel method gives.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PhotoDanceGenerateThunk implements Function0<String> {
    @Override
    public final String invoke() {
        return PhotoDanceViewModel$generatePhotoDance$1.getSkipUploadLogMessage();
    }
}

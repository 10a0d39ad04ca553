/*
 * Stores a style id and a raw options list, and on invoke returns the string
 * HairstyleStudioViewModel builds from both.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HairstyleOptionsThunk implements Function0<String> {
    public final String styleId;
    /**
     * Raw List, so element types are not checked here.
     */
    public final List options;

    public HairstyleOptionsThunk(String styleId, List options) {
        this.styleId = styleId;
        this.options = options;
    }

    @Override
    public final String invoke() {
        return HairstyleStudioViewModel.styleLoadedMessage(styleId, options);
    }
}

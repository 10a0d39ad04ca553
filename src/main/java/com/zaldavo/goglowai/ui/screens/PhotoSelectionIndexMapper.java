/*
 * Function1 passing each Integer argument, plus the stored list, to gridRowKey and returning
 * gridRowKey's result.
 */
package com.zaldavo.goglowai.ui.screens;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PhotoSelectionIndexMapper implements Function1 {
    /**
     * Held by reference, so later changes to the list are seen by later calls.
     */
    public final ArrayList indices;

    public PhotoSelectionIndexMapper(ArrayList indices) {
        this.indices = indices;
    }

    @Override
    public final Object invoke(Object value) {
        return PhotoSelectionScreenKt$PhotoSelectionScreen$16.gridRowKey((Integer) value, indices);
    }
}

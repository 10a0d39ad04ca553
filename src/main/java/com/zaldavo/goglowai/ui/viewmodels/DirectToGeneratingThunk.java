/*
 * Holds one upload flow and, when invoked, passes it to a static TaskResultViewModel$remakeTask$3
 * method and returns the string that method gives.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.PhotoUploadService;

import kotlin.jvm.functions.Function0;

public final class DirectToGeneratingThunk implements Function0<String> {
    public final PhotoUploadService.UploadFlow.DirectToGenerating flow;

    public DirectToGeneratingThunk(PhotoUploadService.UploadFlow.DirectToGenerating flow) {
        this.flow = flow;
    }

    @Override
    public final String invoke() {
        return TaskResultViewModel$remakeTask$3.getRecreateSuccessMessage(flow);
    }
}

/*
 * Captures an upload type, a photo list, a label and a limit, and on invoke passes all four, in
 * that order, to pendingUploadDetailsMessage, returning its result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class UploadRequestThunk implements Function0 {
    public final UploadType uploadType;
    public final List photos;
    public final String label;
    /**
     * A boxed Long, so a null value is stored and passed on as null, not unboxed here.
     */
    public final Long limit;

    /**
     * No argument is checked or copied. The list reference is kept, so later changes to that list
     * are seen when invoke runs.
     */
    public UploadRequestThunk(UploadType uploadType, List list, String str, Long l) {
        this.uploadType = uploadType;
        this.photos = list;
        this.label = str;
        this.limit = l;
    }

    @Override
    public final Object invoke() {
        UploadType uploadType = this.uploadType;
        List list = this.photos;
        String str = this.label;
        Long l = this.limit;
        return PhotoUploadViewModel.pendingUploadDetailsMessage(uploadType, list, str, l);
    }
}

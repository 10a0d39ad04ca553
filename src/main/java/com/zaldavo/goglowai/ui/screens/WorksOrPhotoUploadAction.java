/*
 * Zero-argument action: kind 0 runs a Function0 payload and returns Unit, and any other kind
 * returns the fixed prefix followed by the String payload's length, so "abc" gives the prefix then
 * 3.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class WorksOrPhotoUploadAction implements Function0 {

    public final int kind;

    public final Object payload;

    /**
     * Payload precedes kind; for kinds other than 0 a null payload throws when its length is read.
     */
    public WorksOrPhotoUploadAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.payload).invoke();
                return Unit.INSTANCE;
            default:
                return "提示词长度: " + ((String) this.payload).length();
        }
    }
}

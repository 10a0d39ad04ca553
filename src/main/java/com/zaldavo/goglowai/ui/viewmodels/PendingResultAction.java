/*
 * Delays a message call until invoked: kind 0 treats payload as an Exception for
 * SearchViewModel$performSearch$1.searchFailedMessage, and any other kind treats it as a String
 * for HairstyleStudioViewModel.styleEmptyMessage.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class PendingResultAction implements Function0 {
    public final int kind;
    /**
     * Exception and String both implement Serializable, so either fits this field; the cast in
     * invoke decides which one is expected.
     */
    public final Serializable payload;

    public PendingResultAction(int kind, Serializable payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchViewModel$performSearch$1.searchFailedMessage((Exception) this.payload);
            default:
                return HairstyleStudioViewModel.styleEmptyMessage((String) this.payload);
        }
    }
}

/*
 * Captures a text and an UploadSession and, on invoke, passes both to
 * CreditChecker.describeSavedSession, returning its result.
 */
package com.zaldavo.goglowai.data.upload;

import com.zaldavo.goglowai.data.UploadSession;

import kotlin.jvm.functions.Function0;

public final class CreditCheckWithSessionInvoker implements Function0 {
    public final String text;
    public final UploadSession session;

    /**
     * Both values are stored as given with no null check, so a null reaches describeSavedSession
     * only when invoke runs.
     */
    public CreditCheckWithSessionInvoker(String text, UploadSession session) {
        this.text = text;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        return CreditChecker.describeSavedSession(this.text, this.session);
    }
}

/*
 * A Function0 over a captured MutableState whose case number either forwards the state to a
 * full-screen image lambda or sets the state directly.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullScreenToggleThunk implements Function0 {
    public final int caseId;
    public final MutableState state;

    public FullScreenToggleThunk(int caseId, MutableState state) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return FullScreenImageScreenKt.FullScreenImageScreen$lambda$44(this.state);
            default:
                // Any id other than 0 stores Boolean.TRUE without reading the old value, so
                // repeated calls leave it true, and then returns Unit.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

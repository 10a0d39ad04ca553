/*
 * A Function0 with no captured data whose id picks one of five results: ids 0 to 2 forward to
 * static helpers for upload, task submission and source selection; id 3 makes a new Compose state;
 * and every other id returns Unit.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.components.SourceSelectionPageKt;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageUploadOrTaskCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public ImageUploadOrTaskCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ImageUploadManager.describeRetryHighQuality();
            case 1:
                return TaskCreationManager.submissionLogMessage();
            case 2:
                return SourceSelectionPageKt.emptyClickAction();
            case 3:
                // A fresh MutableState holding false is built on each invoke; structural equality
                // means writing an equal Boolean is not treated as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                // Reached for id 4 and above or any negative id, giving a no-op Unit result.
                return Unit.INSTANCE;
        }
    }
}

/*
 * Adapts a Firestore QuerySnapshot callback to a Function1 bound to one repository: invoke() casts
 * its argument to QuerySnapshot and forwards it, together with the repository, to
 * SensitiveWordRepository.onQuerySnapshot.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.functions.Function1;

public final class SensitiveWordSnapshotHandler implements Function1 {
    public final SensitiveWordRepository repository;

    public SensitiveWordSnapshotHandler(SensitiveWordRepository sensitiveWordRepository) {
        this.repository = sensitiveWordRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        return SensitiveWordRepository.onQuerySnapshot(this.repository, (QuerySnapshot) obj);
    }
}

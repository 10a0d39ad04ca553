/*
 * Captures a FirebaseUser and a uid string and, on invoke(), passes both to
 * UserDocumentService.buildUserCreateStartMessage; building the text waits until the caller
 * invokes it.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class UserDocumentLookupThunk implements Function0 {
    public final String uid;
    public final FirebaseUser user;

    public UserDocumentLookupThunk(FirebaseUser firebaseUser, String str) {
        this.user = firebaseUser;
        this.uid = str;
    }

    @Override
    public final Object invoke() {
        return UserDocumentService.buildUserCreateStartMessage(this.user, this.uid);
    }
}

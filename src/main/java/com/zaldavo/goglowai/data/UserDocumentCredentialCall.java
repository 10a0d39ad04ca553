/*
 * Captures two untyped values and branches on id: id 0 treats them as a FirebaseUser and a String
 * for the login-info-updated message, and any other id treats them as an Executor and a
 * CredentialManagerCallback passed to a static CredentialProviderPlayServicesImpl method.
 */
package com.zaldavo.goglowai.data;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.firebase.auth.FirebaseUser;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class UserDocumentCredentialCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Types are checked only by the casts in invoke(), so the constructor accepts any pair and a
     * mismatch fails later with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public UserDocumentCredentialCall(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildLoginInfoUpdatedMessage((FirebaseUser) this.first, (String) this.second);
            default:
                // Whatever the CredentialProviderPlayServicesImpl method returns is passed back as
                // the result of invoke().
                return CredentialProviderPlayServicesImpl.$r8$lambda$MiksCaiwjpjIlIYDBOYHqFL7e0U((Executor) this.first, (CredentialManagerCallback) this.second);
        }
    }
}

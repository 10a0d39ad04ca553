/*
 * Captures two untyped values and branches on id: id 0 treats them as a FirebaseUser and a String
 * for the login-info update failure message, and any other id treats them as an Executor and a
 * CredentialManagerCallback passed to a static CredentialProviderPlayServicesImpl method.
 */
package com.zaldavo.goglowai.data;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.firebase.auth.FirebaseUser;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class UserDocumentCredentialListCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Types are checked only by the casts in invoke(); constructing with the wrong pair succeeds,
     * and the later invoke() throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public UserDocumentCredentialListCall(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildLoginInfoUpdateFailureMessage((FirebaseUser) this.first, (String) this.second);
            default:
                // The result of the CredentialProviderPlayServicesImpl call is returned from
                // invoke() as is.
                return CredentialProviderPlayServicesImpl.$r8$lambda$JZ7_F9FVJO3n2WcYQPDVrrhw_bM((Executor) this.first, (CredentialManagerCallback) this.second);
        }
    }
}

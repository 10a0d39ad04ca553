package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class FirebaseUserAuthLogThunk implements Function0 {
    public final int mode;
    public final FirebaseUser user;

    public FirebaseUserAuthLogThunk(FirebaseUser firebaseUser, int i) {
        this.mode = i;
        this.user = firebaseUser;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                FirebaseUser firebaseUser = this.user;
                return "用户ID: " + firebaseUser.getUid();
            default:
                FirebaseUser firebaseUser2 = this.user;
                // As in mode 0, the user is read directly, so a null user throws
                // NullPointerException. A null display name appears as the text "null".
                return "[Auth][Google登录] authState已立即更新 | isAnonymous=" + firebaseUser2.isAnonymous() + " | displayName=" + firebaseUser2.getDisplayName();
        }
    }
}

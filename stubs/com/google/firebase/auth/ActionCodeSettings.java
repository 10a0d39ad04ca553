// Stand-in for Firebase Authentication (not served here): settings of an e-mail sign-in link.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionCodeSettings {
    String url;
    boolean handleCodeInApp;

    private ActionCodeSettings() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ActionCodeSettings settings = new ActionCodeSettings();

        /** The link opens the app itself here, so the package name and minimum version are not kept. */
        @NonNull
        public Builder setAndroidPackageName(@NonNull String packageName, boolean installIfNotAvailable,
                                             @Nullable String minimumVersion) {
            return this;
        }

        @NonNull
        public Builder setHandleCodeInApp(boolean status) {
            settings.handleCodeInApp = status;
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull String url) {
            settings.url = url;
            return this;
        }

        @NonNull
        public ActionCodeSettings build() {
            return settings;
        }
    }
}

// Stand-in for Firebase Remote Config (not served here): fetch settings as the app builds them; with no config
// server the fetch interval has nothing to limit.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        @NonNull
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        @NonNull
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}

// Stand-in for Firebase App Check's Play Integrity provider (not served here): Play Integrity can't be had, so
// installing this factory only lets the App Check stand-in give tokens.
package com.google.firebase.appcheck.playintegrity;

import androidx.annotation.NonNull;

import com.google.firebase.appcheck.AppCheckProviderFactory;

public class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();

    @NonNull
    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return INSTANCE;
    }
}

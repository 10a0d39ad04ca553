// Stand-in for Firebase App Check (not served here): the kind of provider factory the app installs.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}

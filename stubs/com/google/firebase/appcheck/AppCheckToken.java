// Stand-in for Firebase App Check (not served here): a token of the local stand-in (the app only waits for it).
package com.google.firebase.appcheck;

public class AppCheckToken {
    AppCheckToken() {
    }
}

// Stand-in for Firebase Authentication (not served here): the result of refreshing a local user's ID token
// (the app only waits for it).
package com.google.firebase.auth;

public class GetTokenResult {
    GetTokenResult() {
    }
}

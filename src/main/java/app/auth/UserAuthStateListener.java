/*
 * Passes each Firebase auth-state change into a coroutine producer as the whole current
 * FirebaseUser, or as null when no user is signed in.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import kotlinx.coroutines.channels.ProducerScope;

public final class UserAuthStateListener implements FirebaseAuth.AuthStateListener {
    public final ProducerScope producerScope;

    public UserAuthStateListener(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override // com.google.firebase.auth.FirebaseAuth.AuthStateListener
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        // AuthStateChannelListener sends only the uid, while this listener sends the user object
        // itself.
        this.producerScope.offer(firebaseAuth.getCurrentUser());
    }
}

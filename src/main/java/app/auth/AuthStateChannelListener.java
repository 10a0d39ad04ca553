/*
 * Passes Firebase auth-state callbacks into a coroutine producer. Each change sends the current
 * user's uid into the channel of the given ProducerScope, or null when no user is signed in.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlinx.coroutines.channels.ProducerScope;

public final class AuthStateChannelListener implements FirebaseAuth.AuthStateListener {
    public final ProducerScope producerScope;

    public AuthStateChannelListener(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override // com.google.firebase.auth.FirebaseAuth.AuthStateListener
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // offer does not suspend, which suits this synchronous callback. A value the channel
        // cannot take at once is not queued for later.
        this.producerScope.offer(currentUser != null ? currentUser.getUid() : null);
    }
}

/*
 * Wraps FirebaseAuth's auth-state listener in a callbackFlow. Each collector registers its own
 * listener, which is removed once collection ends.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun userIdFlow(auth: FirebaseAuth): Flow<String?> = callbackFlow {
    val listener = AuthStateChannelListener(this)
    auth.addAuthStateListener(listener)

    awaitClose { auth.removeAuthStateListener(listener) }
}

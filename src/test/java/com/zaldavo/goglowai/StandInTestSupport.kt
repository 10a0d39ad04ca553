package com.zaldavo.goglowai

import android.content.Context
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test support: the default FirebaseApp that the Firebase stand-ins in stubs/ start from, as MiraApplication sets it up. */
fun initFirebase(): Context {
    val context = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:test").setProjectId("goglow-test").setApiKey("test-key").build()
        )
    }
    return context
}

/** A new anonymous user of the Auth stand-in (its users are shared by the whole test run). */
fun freshAnonymousUser(): FirebaseUser {
    val auth = FirebaseAuth.getInstance()
    auth.signOut()
    return auth.signInAnonymously().result.user!!
}

/** Runs [block] while idling the main looper, for code whose callbacks are posted there. */
fun <T> runWithMainLooper(block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.Unconfined).async { block() }
    val deadline = System.currentTimeMillis() + 10_000
    while (!deferred.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    check(deferred.isCompleted) { "no answer within 10 s" }
    return runBlocking { deferred.await() }
}

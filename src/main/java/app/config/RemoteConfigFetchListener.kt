/*
 * Reacts to a finished Remote Config fetch/activate task. In both outcomes it rebuilds the config
 * through owner.loadConfig and hands it to owner.applyConfig, and only then sets
 * owner.statusState. Success stamps the current time and marks the status as loaded. Failure
 * reloads from whatever values remoteConfig still holds and marks the status as failed.
 */
package app.config

import android.util.Log
import logging.DebugFlags as AppLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener(
    private val owner: RemoteConfigRepository,
    private val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val result = task.result
            AppLog.d { "Remote Config fetch/activate result=$result" }
            // On success the current time becomes lastUpdatedAt.
            owner.applyConfig(
                owner.loadConfig(
                    remoteConfig = remoteConfig,
                    lastUpdatedAt = System.currentTimeMillis()
                )
            )
            owner.statusState.value = ConfigLoadedState
        } else {
            val exception = task.exception
            if (exception != null) {
                Log.e("MiraLog", "Remote Config fetch failed, keep snapshot fallback", exception)
            } else {
                Log.e("MiraLog", "Remote Config fetch failed, keep snapshot fallback")
            }
            // Failure still reloads from remoteConfig but reuses the previous lastUpdatedAt, so
            // the timestamp advances only on success.
            owner.applyConfig(
                owner.loadConfig(
                    remoteConfig = remoteConfig,
                    lastUpdatedAt = owner.configState.value.lastUpdatedAt
                )
            )
            owner.statusState.value = RemoteConfigFailedState
        }
    }
}

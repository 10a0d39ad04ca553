/*
 * Each call launches a fresh SyncTask as a new coroutine in the given scope, built from the held
 * animatable, items, settings and listener. It returns that coroutine's Job so the caller can
 * cancel or join it.
 */
package app.ui

import TextHelper.ListenerState
import TextHelper.SettingsState
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable

class LaunchSyncAction(
    val scope: CoroutineScope,
    val repository: Animatable<*, *>,
    val items: List<Any?>,
    val settings: SettingsState,
    val listener: ListenerState,
) : Function0<Job> {
    override fun invoke(): Job {
        val task = SyncTask(this.repository, this.items, this.settings, this.listener, null)
        return scope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT,
            block = task
        )
    }
}

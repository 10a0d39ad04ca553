/*
 * A Function1 whose kind selects the behaviour. Kind 0 formats a DeletedFile as
 * "name|size=…|cause=…", and any other kind returns null.
 */
package app.di

import app.media.DataStoreRecovery.DeletedFile
import androidx.compose.animation.AnimatedContentTransitionScope

class DebugLogFormatter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // An argument of another type throws ClassCastException.
                arg as DeletedFile
                return "${arg.name}|size=${arg.sizeBytes}|cause=${arg.cause}"
            }
            else -> {
                arg as AnimatedContentTransitionScope<*>
                return null
            }
        }
    }
}

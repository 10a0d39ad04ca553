package app.di

import app.media.DataStoreRecovery.DeletedFile
import w.n_2

/**
 * kind 0 formats a DeletedFile; any other kind returns null. A wrong argument type throws
 * ClassCastException.
 */
class DebugLogFormatter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as DeletedFile
                return "${arg.path}|size=${arg.size}|cause=${arg.cause}"
            }
            else -> {
                arg as n_2
                return null
            }
        }
    }
}

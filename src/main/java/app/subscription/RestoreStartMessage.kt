/*
 * Singleton that returns the fixed log line marking the start of a restore.
 */
package app.subscription

internal object RestoreStartMessage : Function0<Any?> {
    override fun invoke(): Any? = "🔄 开始恢复购买..."
}

/*
 * Builds a RevenueCat failure log line from a prefix and the error's message.
 */
package app.reward

internal class RevenueCatFailureMessage(
    private val prefix: String,
    private val error: Throwable
) : () -> String {
    override fun invoke(): String {
        return "$prefix 上报 RevenueCat 失败: ${error.message}"
    }
}

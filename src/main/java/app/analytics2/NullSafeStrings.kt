/*
 * Case-insensitive prefix check that returns false for a null string.
 */
package app.analytics2

object NullSafeStrings {
    @JvmStatic
    fun startsWithIgnoreCase(s: String?, prefix: String): Boolean = s?.startsWith(prefix, ignoreCase = true) == true
}

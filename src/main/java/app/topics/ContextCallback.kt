/*
 * Stores a Context and can stand wherever a (Context) -> Any function is expected.
 */
package app.topics

import android.content.Context

class ContextCallback(val context: Context) : (Context) -> Any {
    override fun invoke(context: Context): Any {
        throw RuntimeException("Stub!")
    }
}

/*
 * A single function object whose behaviour is fixed by its selector: 0 formats a Byte as two hex
 * digits, 1 passes an Int to LazyGridStateKt.b, and any other value returns
 * ComposableFactory.createContent().
 */
package app.media

import androidx.compose.foundation.lazy.grid.LazyGridStateKt
import app.navigation.ComposableFactory

class SelectorFunction(private val selector: Int) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (selector) {
        0 -> {
            val b = p1 as Byte
            "%02x".format(b)
        }
        1 -> {
            val i = p1 as Int
            LazyGridStateKt.b(i)
        }
        else -> ComposableFactory.createContent()
    }
}

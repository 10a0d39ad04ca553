/*
 * Attaches child semantics whose own lambda, ComposeLambda(0), sets no properties.
 */
package app.compose

import androidx.compose.ui.Modifier

fun Modifier.withChildSemantics(): Modifier {
    return this.then(ChildSemanticsElement(ComposeLambda(0)))
}

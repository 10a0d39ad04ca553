/*
 * Kind 0 wraps a String argument in NavigationTarget.VideoPaywall, and any other kind returns
 * null.
 */
package com.zaldavo.goglowai.ui.viewmodels

class NavigationComposableFunction(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> NavigationTarget.VideoPaywall(p0 as String)
            else -> null
        }
    }
}

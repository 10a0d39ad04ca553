/*
 * A two-argument callback. Kind 0 passes target, a Composer and an Int to r3_2.a. Any other kind
 * opens the ImageCreator route with reference image URLs and a prompt, using options from z(4).
 */
package app.ui

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.ImageCreator

class PairActionLambda(val target: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> r3_2.a(target as e9_2, p1 as androidx.compose.runtime.Composer, p2 as Int)
        else -> {
            // The cast is unchecked, so a list of another element type fails only where an element
            // is used as a String.
            @Suppress("UNCHECKED_CAST")
            val referenceImageUrls = p1 as List<String>
            val prompt = p2 as String
            (target as NavController).navigate(
                ImageCreator(referenceImageUrls, prompt),
                androidx.compose.foundation.text.z(4)
            )
            Unit
        }
    }
}

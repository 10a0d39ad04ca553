/*
 * A no-argument function object whose result depends on kind, with payload cast to the type that
 * branch needs. Kind 0 prefixes a fixed message to a string, and 1 runs a click action through
 * PaywallComponents. Kind 2 checks the FoldingFeature API by reflection, and any other value
 * builds a SceneBuilder.
 */
package app.media

import android.graphics.Rect
import com.zaldavo.goglowai.ui.components.PaywallComponents
import androidx.window.reflection.ReflectionUtils
import scene.SceneBuilder
import windowcompat.ClassLoaderHolder

class LoaderSupplier(
    val payload: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A payload of the wrong type for its kind makes invoke throw ClassCastException.
        0 -> "\u5f00\u59cb\u4ece\u7f13\u5b58\u52a0\u8f7d\u56fe\u7247: " +
            (payload as String)

        1 -> PaywallComponents.runClickAction(
            payload as () -> Unit
        )

        2 -> {
            val holder = payload as ClassLoaderHolder
            // A missing class or method throws ClassNotFoundException or NoSuchMethodException
            // rather than yielding false.
            val foldingFeatureCls = holder.classLoader
                .loadClass("androidx.window.extensions.layout.FoldingFeature")
            val boundsMethod = foldingFeatureCls.getMethod("getBounds")
            val typeMethod = foldingFeatureCls.getMethod("getType")
            val stateMethod = foldingFeatureCls.getMethod("getState")

            // True only if getBounds returns Rect and getType and getState return Int, with all
            // three public; && stops at the first failed check.
            ReflectionUtils.returnsType(boundsMethod, Rect::class) &&
                ReflectionUtils.isPublicApi(boundsMethod) &&
                ReflectionUtils.returnsType(typeMethod, Int::class) &&
                ReflectionUtils.isPublicApi(typeMethod) &&
                ReflectionUtils.returnsType(stateMethod, Int::class) &&
                ReflectionUtils.isPublicApi(stateMethod)
        }

        else -> (payload as SceneBuilder).build()
    }
}

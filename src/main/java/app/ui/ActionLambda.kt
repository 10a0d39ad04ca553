/*
 * Packs several unrelated one-argument callbacks into one class: the constructor fixes a captured
 * value and a kind, and invoke picks a branch by kind, casts the captured value and the argument
 * to that branch's types, and forwards them to one call. The argument and the captured value must
 * match the types the chosen branch casts to, or invoke throws ClassCastException.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListMeasureKt
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.navigation.PhotoDance
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import androidx.navigation.NavController
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** 按 [kind] 分派、带一个捕获值 [captured] 的单参数函数 */
class ActionLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Branches 3, 4 and 5 return whatever their callee returns, and the others return Unit. Any
     * kind outside 0 to 5, negative ones included, falls into the navigation branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            androidx.compose.ui.semantics.SemanticsPropertiesKt.j(captured as String, p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val state = captured as MutableState<Any?>
            // Replaces the state's previous value with an Offset that wraps the result computed
            // from the layout coordinates.
            state.value = androidx.compose.ui.geometry.Offset(androidx.compose.ui.layout.LayoutCoordinatesKt.e(p1 as androidx.compose.ui.layout.LayoutCoordinates))
            Unit
        }
        2 -> {
            val serializer = captured as V8.V0_2
            val builder = p1 as ClassSerialDescriptorBuilder
            val annotations = emptyList<Annotation>()
            // Registers three elements named first, second and third, in that order, each with its
            // component serializer's descriptor and no annotations. The order of these calls fixes
            // the element indices 0, 1 and 2.
            builder.element("first", serializer.a.descriptor, annotations)
            builder.element("second", serializer.b.descriptor, annotations)
            builder.element("third", serializer.c.descriptor, annotations)
            Unit
        }
        3 -> LazyListMeasureKt.b(captured as LazyListMeasuredItemProvider, p1 as Int)
        4 -> CoinPurchaseViewModel.onPurchaseEvent(captured as CoinPurchaseViewModel, p1 as D7.v1_2)
        5 -> PhotoUploadViewModel.resolvePhoto(p1 as String, captured as List<*>)
        else -> {
            val navController = captured as NavController
            val payload = p1 as TaskResultViewModel.PhotoDanceRemakePayload
            // Passes the payload's seven fields in constructor order and uses NavOptionsLambda(3)
            // as the options builder.
            navController.navigate(
                PhotoDance(
                    payload.referenceImageUrl, payload.danceVideoUrl,
                    payload.danceVideoCoverUrl, payload.danceVideoMimeType,
                    payload.danceVideoWidth, payload.danceVideoHeight,
                    payload.danceVideoDurationMs
                ), NavOptionsLambda(3)
            )
            Unit
        }
    }
}

package androidx.navigation.compose

import androidx.compose.foundation.lazy.q_2
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavOptionsBuilder
import animation.AnimatedContentScope2
import com.zaldavo.goglowai.navigation.TaskFailure
import com.zaldavo.goglowai.ui.screens.fullScreenLayer

class v_2(
    val selector: Int,
) : Function1<Any, Any?> {
    /**
     * Selectors 0 and 1 use the content and layer scopes; any other value pops back to
     * TaskFailure.
     */
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> a(p1 as AnimatedContentScope2)
        1 -> (p1 as GraphicsLayerScope).fullScreenLayer()
        else -> (p1 as NavOptionsBuilder).popUpTo(TaskFailure::class, q_2(5))
    }
}

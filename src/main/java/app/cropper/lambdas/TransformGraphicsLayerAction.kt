package app.cropper.lambdas

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.crop.CropController

class TransformGraphicsLayerAction(
    val st: CropController
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val scale = st.scale()
        // One factor on both axes keeps the aspect ratio.
        scope.scaleX = scale
        scope.scaleY = scale
        // The offset packs the x and y float bits into one Long
        val v = st.offset()
        // The high 32 bits hold x, the low 32 bits hold y.
        scope.translationX = Float.fromBits((v shr 32).toInt())
        scope.translationY = Float.fromBits((v and 0xFFFFFFFFL).toInt())
        scope.rotationZ = st.rotation()
    }
}

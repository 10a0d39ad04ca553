/*
 * Picks one of five actions by selector: it hands a NavOptionsBuilder to NavControllerImpl.l,
 * rotates a graphics layer, calls toHairVideoPaywall with a string, rebuilds a LongValueHolder
 * from stored data, or, for any other selector, returns ComposableFactory's default transition.
 */
package androidx.navigation.internal

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.ui.components.rotateZ270
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import converters.TypeConverters
import app.navigation.ComposableFactory
import units.FloatWrapper
import units.LongValueHolder
import units.floatToLongValue

class i_2(
    val selector: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> NavControllerImpl.l(p1 as NavOptionsBuilder)
        1 -> (p1 as GraphicsLayerScope).rotateZ270()
        2 -> PhotoUploadViewModel.toHairVideoPaywall(p1 as String)
        // A stored `false` stands for the unspecified value.
        3 -> if (p1 == false) {
            LongValueHolder(LongValueHolder.unspecified)
        } else {
            // Any other input is a list whose element 0 is a Float and element 1 is an encoded
            // FloatWrapper. For example, [2.0f, stored] combines 2.0 with the decoded wrapper's
            // rawValue in floatToLongValue, and a null at either position throws at !!.
            val list = p1 as List<*>
            val number = list[0] as Float?
            val floatValue = number!!.toFloat()
            val stored = list[1]
            val converter = TypeConverters.floatConverter
            val wrapper = if (stored != null) {
                converter.decoder.invoke(stored) as FloatWrapper?
            } else {
                null
            }
            LongValueHolder(floatToLongValue(floatValue, wrapper!!.rawValue))
        }
        else -> ComposableFactory.defaultTransition()
    }
}

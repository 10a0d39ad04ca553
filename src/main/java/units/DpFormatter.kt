package units

import androidx.compose.ui.unit.Dp

// The R8 outline helper androidx.compose.foundation.A_2 formats a dp value through this: Dp's own text ("4.0.dp").
object DpFormatter {
    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}

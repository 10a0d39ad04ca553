/*
 * Configures navigation options to pop the back stack up to the Generating destination, with the
 * pop settings supplied by NavigationLambda(4).
 */
package app.navigation2

import androidx.navigation.NavOptionsBuilder
import app.compose.NavigationLambda
import com.zaldavo.goglowai.navigation.Generating

/**
 * NavOptionsBuilder助手类
 */
class GeneratingPopUpOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Generating::class) { NavigationLambda(4).invoke(this) }
    }
}

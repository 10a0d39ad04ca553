/*
 * Marks a popUpTo as inclusive, so the target destination is popped too.
 */
package app.navigation2

import androidx.navigation.PopUpToBuilder

/**
 * PopUpToBuilder助手类
 */
class PopUpInclusiveOptions : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

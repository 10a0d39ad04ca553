/*
 * Holds a reusable row-scoped composable lambda that shows the localized close label as text.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.foundation.layout.RowScope
import com.zaldavo.goglowai.R
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object `ComposableSingletons$PhotoSelectorKt` {
    /**
     * Stored once on the object, so every caller shares the same instance.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_close))
    }
}

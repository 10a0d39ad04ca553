package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.foundation.layout.RowScope
import com.zaldavo.goglowai.R
import res.stringResource
import app.compose.runtime.Composable
import app.ui.Text

/**
 * Each use shares this one lambda that shows the close label.
 */
object `ComposableSingletons$PhotoSelectorKt` {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_close))
    }
}

package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds only a 10 dp horizontal gap to the enclosing Row.
 */
internal val retentionOfferDialogContent: @Composable RowScope.() -> Unit = {
    Spacer(Modifier.width(10.dp))
}

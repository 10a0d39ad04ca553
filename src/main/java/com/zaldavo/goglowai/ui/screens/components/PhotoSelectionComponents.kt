package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Placeholder content that renders nothing.
private val EmptyContent: @Composable () -> Unit = {}

// Label shown inside a button row.
private val LoadAnyPhotosText: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886736))
}

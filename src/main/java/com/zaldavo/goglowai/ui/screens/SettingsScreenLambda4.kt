/*
 * Emits an 8 dp Spacer as a settings list item; changing it affects only this slot, not its
 * identical siblings.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SettingsScreenLambda4() {
    Spacer(Modifier.height(8.dp))
}

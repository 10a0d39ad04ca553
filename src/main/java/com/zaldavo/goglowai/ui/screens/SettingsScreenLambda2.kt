/*
 * Adds a 16 dp vertical gap as a lazy list item, twice the height of the other settings spacers.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SettingsScreenLambda2() {
    Spacer(Modifier.height(16.dp))
}

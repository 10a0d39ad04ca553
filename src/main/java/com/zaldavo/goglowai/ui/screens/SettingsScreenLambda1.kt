/*
 * Adds an 8 dp vertical gap as a lazy list item; the LazyItemScope receiver limits where it can be
 * called.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SettingsScreenLambda1() {
    Spacer(Modifier.height(8.dp))
}

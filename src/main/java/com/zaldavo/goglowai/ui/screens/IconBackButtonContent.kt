/*
 * Provides a back icon button whose click runs the onBackClick lambda given at construction,
 * passed through rememberDebouncedOnClick.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.media.rememberDebouncedOnClick

/**
 * 返回按钮内容
 */
internal class IconBackButtonContent(private val onBackClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = rememberDebouncedOnClick { onBackClick() }) {
            // The contentDescription "Back" is what accessibility services announce for this icon.
            Icon(Icons.Default.ArrowBack, contentDescription = "Back")
        }
    }
}

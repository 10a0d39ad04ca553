/*
 * Renders the sheet body for a column. When showCustomerCenter is true, it shows
 * UserContentContent11Inner under customerCenterConfiguration. Otherwise it shows only a 1 dp
 * spacer.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Holds state owned by the caller. Only showCustomerCenter is read here; the scope and scaffold
 * state are handed to the inner content unchanged.
 */
internal class UserContentContent11(
    val showCustomerCenter: MutableState<Boolean>,
    val customerCenterConfiguration: Configuration,
    val coroutineScope: CoroutineScope,
    val customerCenterScaffoldState: BottomSheetScaffoldState,
)

@Composable
internal fun UserContentContent11.invoke(columnScope: ColumnScope) {
    with(columnScope) {
    // Make CustomerCenter take most of the sheet height
    if (showCustomerCenter.value) {
        // fillMaxHeight(0.92f) takes 92% of the height bound the parent passes down, so a 1000 px
        // bound gives 920 px.
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.92f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Any read of LocalConfiguration inside the inner content gets
            // customerCenterConfiguration instead of the surrounding one.
            CompositionLocalProvider(
                LocalConfiguration provides customerCenterConfiguration
            ) {
                UserContentContent11Inner(coroutineScope, customerCenterScaffoldState)
            }
        }
    } else {
        // The hidden state still emits one 1 dp child, so the column is never empty.
        Spacer(modifier = Modifier.height(1.dp))
    }
    }
}

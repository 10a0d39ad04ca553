/*
 * Shows the customer center component full-screen inside a bottom sheet. Its dismiss callback
 * launches a coroutine on the given scope to hide that sheet. The top-level composable simply
 * builds the class and invokes it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.revenuecat.purchases.ui.revenuecatui.customercenter.CustomerCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UserContentContent11_1_1(
    private val coroutineScope: CoroutineScope,
    private val customerCenterScaffoldState: BottomSheetScaffoldState,
) {
    @Composable
    operator fun invoke() {
        CustomerCenter(
            modifier = Modifier.fillMaxSize(),
            onDismiss = remember(coroutineScope, customerCenterScaffoldState) {
                {
                    // hide is a suspend call, and onDismiss is a plain callback, so a coroutine is
                    // launched to run it.
                    coroutineScope.launch {
                        customerCenterScaffoldState.bottomSheetState.hide()
                    }
                    // Ends the lambda with Unit so that its type is () -> Unit rather than
                    // returning the launched Job.
                    Unit
                }
            },
        )
    }
}

/** The customer center shown inside the account screen's sheet; closing it hides the sheet. */
@Composable
internal fun UserContentContent11Inner(
    coroutineScope: CoroutineScope,
    customerCenterScaffoldState: BottomSheetScaffoldState,
) {
    // Builds a new instance on each composition and invokes it right away.
    UserContentContent11_1_1(coroutineScope, customerCenterScaffoldState)()
}

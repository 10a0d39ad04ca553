/*
 * Calls the usage guide view model's resetState when the effect that returned this handle is
 * disposed.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.DisposableEffectResult
import com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel

internal class UsageGuideDialogDisposeHandle(
    private val usageGuideViewModel: UsageGuideViewModel,
) : DisposableEffectResult {
    override fun dispose(): Unit {
        usageGuideViewModel.resetState()
    }
}

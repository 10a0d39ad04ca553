/*
 * Effect result with an empty dispose, so ending the effect performs no cleanup.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.DisposableEffectResult

class CachedVideoPlayerNoopDisposable : DisposableEffectResult { override fun dispose() {} }

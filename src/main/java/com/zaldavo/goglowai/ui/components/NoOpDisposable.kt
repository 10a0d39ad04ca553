/*
 * Disposal result that does nothing, for effects with nothing to undo.
 */
package com.zaldavo.goglowai.ui.components

/**
 * 空 Disposable
 */
class NoOpDisposable : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}

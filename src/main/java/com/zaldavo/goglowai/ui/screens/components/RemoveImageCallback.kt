package com.zaldavo.goglowai.ui.screens.components

/**
 * Callback class for remove image actions.
 * Implements Function0 interface to provide lambda-like behavior.
 */
internal class RemoveImageCallback(
    private val onRemoveImage: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * Method called when the remove image action is triggered.
     * Calls the onRemoveImage method with the current index.
     */
    override fun invoke() {
        // Reports the index fixed at construction; the receiver decides which image that index
        // refers to.
        onRemoveImage.invoke(index)
    }
}

package com.zaldavo.goglowai.ui.screens.components

/**
 * Callback class for item click actions.
 * Implements Function0 interface to provide lambda-like behavior.
 */
internal class ItemClickCallback(
    private val onItemClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * Method called when the item is clicked.
     * Calls the onItemClick method with the current index.
     */
    override fun invoke() {
        // Reports the index fixed at construction; the receiver decides which item that index
        // refers to.
        onItemClick.invoke(index)
    }
}

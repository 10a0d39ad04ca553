package com.zaldavo.goglowai.ui.components

/**
 * Ordinals follow declaration order, ranking INITIAL before ICON_ENTER before TEXT_SHOW.
 */
enum class MadeToMakeAnimationState {
    INITIAL,
    ICON_ENTER,
    TEXT_SHOW
}

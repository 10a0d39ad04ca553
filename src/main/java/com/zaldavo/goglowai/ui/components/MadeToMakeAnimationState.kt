package com.zaldavo.goglowai.ui.components

/**
 * "Made to make" 行的动画阶段：初始 → 图标入场 → 显示文本
 * Ordinals follow declaration order, ranking INITIAL before ICON_ENTER before TEXT_SHOW.
 */
enum class MadeToMakeAnimationState {
    INITIAL,
    ICON_ENTER,
    TEXT_SHOW
}

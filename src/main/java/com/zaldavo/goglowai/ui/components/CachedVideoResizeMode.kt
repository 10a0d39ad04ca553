/*
 * Lists the ways a cached video can be scaled into its bounds.
 */
package com.zaldavo.goglowai.ui.components

/**
 * FILL alone may change the aspect ratio.
 */
enum class CachedVideoResizeMode {
    /**
     * 保持视频宽高比缩放视频，以使视频在对应尺寸范围内尽可能大，视频的任一维度都不会超过对应的最大 尺寸。
     */
    FIT,

    /** 缩放导致视频的一个维度超出对应的最大尺寸，另一个维度等于对应的最大尺寸。 */
    ZOOM,

    /**
     * 缩放并使得视频两个维度的尺寸均与对应的最大尺寸完全匹配，在必要时重新调整宽高比。这会在视频中引入轻微变形
     */
    FILL,

    /** 最大的宽度有影响，高度会根据宽高比缩放 */
    FIXED_WIDTH,

    /** 最大的高度有影响，宽度会根据宽高比缩放 */
    FIXED_HEIGHT,
}

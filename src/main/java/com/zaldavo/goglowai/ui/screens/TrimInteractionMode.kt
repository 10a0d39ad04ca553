/*
 * Lists which trim-timeline element, if any, a drag is currently moving.
 */
package com.zaldavo.goglowai.ui.screens

enum class TrimInteractionMode {
    Idle,
    DraggingStart,
    DraggingEnd,
    DraggingRange,
    DraggingPlayhead
}

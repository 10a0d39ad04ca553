/*
 * Eight constants whose declaration order sets their ordinals, starting at Loading.
 */
package com.zaldavo.goglowai.ui.components

enum class FreeCreditsDialogState {
    Loading,
    Ready,
    Showing,
    Syncing,
    LoadFailed,
    ShowFailed,
    SyncFailed,
    NoActivity
}

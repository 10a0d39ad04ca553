package com.zaldavo.goglowai.ui.screens

import app.ui.ContentItem

/**
 * Shows the scaffold's sheet; suspends, so call it from a coroutine.
 */
internal suspend fun scaffoldSheetFirstAction(scaffoldState: ContentItem) {
    scaffoldState.sheetState.show()
}

package com.zaldavo.goglowai.ui.screens

import app.ui.ContentItem

/**
 * Same body as scaffoldSheetFirstAction; keep both in step when editing.
 */
internal suspend fun scaffoldSheetSecondAction(scaffoldState: ContentItem) {
    scaffoldState.sheetState.show()
}

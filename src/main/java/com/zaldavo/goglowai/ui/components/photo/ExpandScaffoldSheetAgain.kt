package com.zaldavo.goglowai.ui.components.photo

import D.s1_2

/**
 * This is the same call as expandScaffoldSheet and also needs a coroutine.
 */
internal suspend fun expandScaffoldSheetAgain(scaffoldState: s1_2) {
    scaffoldState.a.f()
}

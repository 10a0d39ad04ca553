package com.zaldavo.goglowai.ui.components.photo

import D.s1_2

/**
 * This is suspending, so callers must run it from a coroutine.
 */
internal suspend fun expandScaffoldSheet(scaffoldState: s1_2) {
    scaffoldState.a.f()
}

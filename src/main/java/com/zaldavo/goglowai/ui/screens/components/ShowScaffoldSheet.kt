package com.zaldavo.goglowai.ui.screens.components

import D.s1_2

/**
 * Suspends for as long as scaffoldState.a.c() does, so callers need a coroutine.
 */
public suspend fun showScaffoldSheet(scaffoldState: s1_2) {
    scaffoldState.a.c()
}

/*
 * With tid 0, maps a Boolean through mapPhotoDanceFlag; other tids ignore the argument and return
 * I_2.c().
 */
package com.zaldavo.goglowai.ui.screens

import app.navigation.I_2

class PhotoDanceBooleanMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> mapPhotoDanceFlag(p as Boolean)
        else -> I_2.c()
    }
}

/*
 * Dispatches by tid to handleAccountString, onSearchTemplate or mapDressingRoomRemakePayload,
 * casting the argument to each handler's type. Tids other than 0, 1 and 2 return null.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

class TemplateScreenMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> handleAccountString(p as String)
        1 -> onSearchTemplate(p as Template)
        2 -> mapDressingRoomRemakePayload(p as TaskResultViewModel.DressingRoomRemakePayload)
        else -> null
    }
}

/*
 * Routes tids 0 to 3 to named mapping functions and tid 4 into j_2; other tids return I_2.a(). The
 * argument is cast to the type each branch needs, so a wrong payload throws ClassCastException.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import y0.j_2
import app.navigation.I_2

class ScreenResultMapper2(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> mapAccountString(p as String)
        1 -> mapPaywallProduct(p as PaywallConfig.Product)
        2 -> handleSearchTemplate(p as Template)
        3 -> mapHairstyleRemakePayload(p as TaskResultViewModel.HairstyleStudioRemakePayload)
        4 -> j_2((p as Int))
        else -> I_2.a()
    }
}

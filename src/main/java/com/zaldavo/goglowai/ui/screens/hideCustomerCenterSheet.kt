package com.zaldavo.goglowai.ui.screens

import D.s1_2

/**
 * This is a suspend function, so callers need a coroutine to run it from.
 */
private suspend fun hideCustomerCenterSheet(
    customerCenterScaffoldState: s1_2,
) {
    customerCenterScaffoldState.a.e()
}

package com.zaldavo.goglowai.ui.screens

import transitions.ScreenTransitions

// Shared Function1 whose behaviour is chosen by [id].
class IdDispatchFunction(val id: Int) : Function1<Any?, Any?> {
  /**
   * Ids 0 and 1 cast p1 to Boolean and Int; any other id ignores p1.
   */
  override fun invoke(p1: Any?): Any? = when (id) {
    0 -> onCoinPurchaseToggle(p1 as Boolean)
    1 -> onImageCreatorSelection(p1 as Int)
    else -> ScreenTransitions.alternateTransition()
  }

}

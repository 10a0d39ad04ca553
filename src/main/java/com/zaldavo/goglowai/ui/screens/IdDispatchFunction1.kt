/*
 * Runs one of five fixed branches on a single argument, picked by the id given at construction;
 * each branch casts the argument, so a mismatched type throws ClassCastException.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.navigation.PopUpToBuilder
import transitions.ScreenTransitions
import androidx.compose.animation.core.AnimationVector1D

// Shared Function1 whose behaviour is chosen by [id].
class IdDispatchFunction1(val id: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (id) {
    0 -> onGeneratingScreenText(p1 as String)
    1 -> (p1 as AnimationVector1D).a.toInt()
    2 -> androidx.compose.ui.text.style.LineHeightStyle.a_2(p1 as Float)
    3 -> ScreenTransitions.defaultTransition()
    else -> {
      (p1 as PopUpToBuilder).inclusive = true
      Unit
    }
  }

}

package com.zaldavo.goglowai.ui.components

import H.h0_2

/**
 * dispose is empty, so calling it any number of times changes nothing.
 */
class IndependentVideoNoopDisposable : h0_2 { override fun dispose() {} }

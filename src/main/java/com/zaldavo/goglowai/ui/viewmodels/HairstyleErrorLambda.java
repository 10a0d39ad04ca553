/*
 * Captures a message and an exception, and builds the failure text only when invoke is called, by
 * passing both values unchanged to HairstyleStudioViewModel.styleLoadFailureMessage.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class HairstyleErrorLambda implements Function0 {
  public final String message;

  public final Exception exception;

  public HairstyleErrorLambda(final String message, final Exception exception) {
    this.message = message;
    this.exception = exception;
  }

  @Override()
  public final Object invoke() {
    return HairstyleStudioViewModel.styleLoadFailureMessage(message, exception);
  }
}

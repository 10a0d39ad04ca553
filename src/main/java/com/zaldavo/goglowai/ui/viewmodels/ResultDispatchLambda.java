/*
 * Captures one object and a selector, and invoke hands the object to a static message builder that
 * the selector picks: TaskResultViewModel$remakeTask$3 for 0 and MovieMakerViewModel for any other
 * value.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.PhotoUploadService;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Deferred log message; {@code kind} selects which message is built from the captured value.
 */
public final class ResultDispatchLambda implements Function0 {
  public final int kind;
  public final Object payload;

  public ResultDispatchLambda(final Object payload, final int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override()
  public final Object invoke() {
    switch (kind) {
      case 0:
        return TaskResultViewModel$remakeTask$3.recreateFailedMessage(((PhotoUploadService.UploadFlow.Error) payload));
      // Every kind other than 0 lands here, so the payload must be a List or the cast throws.
      default:
        return MovieMakerViewModel.setUrlsLogMessage(((List) payload));
    }
  }
}

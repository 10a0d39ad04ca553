/*
 * Stores one object and an integer selector at construction and acts only when invoke runs:
 * selectors 0 and 1 return log text built from the object, and any other selector writes
 * NavigationSource.STUDIO into a state.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.data.Photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.NavigationSource;

/**
 * Deferred log message or state change; {@code kind} selects which one runs on the captured value.
 */
public final class DispatchLambda implements Function0 {
  public final int kind;
  public final Object payload;

  public DispatchLambda(final Object payload, final int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override()
  public final Object invoke() {
    switch (kind) {
      case 0:
        return "更新裁剪照片（已选中项）: " + ((Photo) payload).getId();
      case 1:
        return MessageFormatter.concat("Failed to parse default ai_function_prompt JSON: ", ((Exception) payload).getMessage(), ", fallback to empty config");
      // Any kind other than 0 or 1 reaches this branch, so the payload must be a MutableState or
      // the cast throws.
      default:
        ((androidx.compose.runtime.MutableState) payload).setValue(NavigationSource.STUDIO);
        return Unit.INSTANCE;
    }
  }
}

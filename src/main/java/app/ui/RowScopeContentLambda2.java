/*
 * Stateless three-argument slot that casts its scope, composer and change flags and delegates to
 * ComposeLambdas.renderSlotB, returning its result.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;

public final class RowScopeContentLambda2 implements Function3 {
   public Object invoke(Object scope, Object composer, Object changed) {
      return ComposeLambdas.renderSlotB((RowScope)scope, (Composer)composer, (Integer)changed);
   }
}

/*
 * Holds the user content screen's button-row contents as fields of one singleton object, so each
 * lambda is built once and reused rather than recreated on every recomposition. Three fields wrap
 * prebuilt lambda instances under fixed integer keys, while the fourth renders the shared label
 * directly.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Capture-free button contents of the user content screen, created once and shared.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$UserContentKt` {
  internal val lambda_1: @Composable RowScope.() -> Unit =
    composableLambdaInstance(155987503, false, `ComposableSingletons$UserContentKt$1`.INSTANCE)
      as @Composable RowScope.() -> Unit

  internal val lambda_2: @Composable RowScope.() -> Unit =
    composableLambdaInstance(-351658088, false, `ComposableSingletons$UserContentKt$2`.INSTANCE)
      as @Composable RowScope.() -> Unit

  internal val lambda_3: @Composable RowScope.() -> Unit =
    composableLambdaInstance(888368225, false, `ComposableSingletons$UserContentKt$3`.INSTANCE)
      as @Composable RowScope.() -> Unit

  /**
   * Unlike the other fields, a plain lambda that calls UserContentButtonLabel.
   */
  internal val lambda_4: @Composable RowScope.() -> Unit = { UserContentButtonLabel() }
}

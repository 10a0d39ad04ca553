/*
 * Wraps UserInfoCollectionScreen in a named composable, and keeps one shared lambda that calls it.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun userInfoCollectionLambda1() { UserInfoCollectionScreen() }

object `ComposableSingletons$UserInfoCollectionScreenKt` {
  internal val lambda_1: @Composable () -> Unit = { userInfoCollectionLambda1() }
}

/*
 * Holds nine reusable row-content lambdas, each passing its RowScope receiver to a private label
 * function that draws a single Text in the theme's bodyLarge style. Because they are vals on an
 * object, each lambda is built once and every read returns that same instance, for example when it
 * is given as button content. Labels one to four are bold and hard-coded in English. The remaining
 * five use bodyLarge's own weight, and three of them take their text from string resources.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zaldavo.goglowai.R

internal object ComposableSingletonsTestScreenKt {

  /**
   * Each lambda only forwards its receiver, so reordering or renaming the label functions does not
   * change what a caller sees.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = { DirectAnimationLabel(this) }

  internal val lambda_2: @Composable RowScope.() -> Unit = { AnimatedVisibilityLabel(this) }

  internal val lambda_3: @Composable RowScope.() -> Unit = { PageAnimationLabel(this) }

  internal val lambda_4: @Composable RowScope.() -> Unit = { NavigationAnimationLabel(this) }

  internal val lambda_5: @Composable RowScope.() -> Unit = { InputScreenLabel(this) }

  internal val lambda_6: @Composable RowScope.() -> Unit = { ItemsTitleLabel(this) }

  internal val lambda_7: @Composable RowScope.() -> Unit = { BackLabel(this) }

  internal val lambda_8: @Composable RowScope.() -> Unit = { ResetLabel(this) }

  internal val lambda_9: @Composable RowScope.() -> Unit = { ConfirmLabel(this) }

  /**
   * This is the first of four bold labels; its literal text does not follow the device language.
   */
  @Composable
  private fun DirectAnimationLabel(content: RowScope) {
      Text(
          text = "Direct Animation",
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  /**
   * This label is bold and hard-coded, like the other first four.
   */
  @Composable
  private fun AnimatedVisibilityLabel(content: RowScope) {
      Text(
          text = "AnimatedVisibility",
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  /**
   * The text mentions graphicsLayer, but the label itself applies no layer or transform; it only
   * draws text.
   */
  @Composable
  private fun PageAnimationLabel(content: RowScope) {
      Text(
          text = "Page Animation (graphicsLayer)",
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  @Composable
  private fun NavigationAnimationLabel(content: RowScope) {
      Text(
          text = "Navigation Animation",
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  /**
   * No fontWeight is given here, so the weight comes from bodyLarge and this label looks lighter
   * than the first four.
   */
  @Composable
  private fun InputScreenLabel(content: RowScope) {
      Text(
          text = "Go to Input Screen",
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  @Composable
  private fun ItemsTitleLabel(content: RowScope) {
      // The string resource is read during composition, so the label follows the current locale
      // and updates when the configuration changes.
      Text(
          text = stringResource(R.string.test_items_title),
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  /**
   * This label keeps a hard-coded English literal, unlike the resource-backed reset and confirm
   * labels.
   */
  @Composable
  private fun BackLabel(content: RowScope) {
      Text(
          text = "Back",
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  /**
   * Reset and confirm both read their text from resources in the same bodyLarge style.
   */
  @Composable
  private fun ResetLabel(content: RowScope) {
      Text(
          text = stringResource(R.string.test_button_reset),
          style = MaterialTheme.typography.bodyLarge,
      )
  }

  @Composable
  private fun ConfirmLabel(content: RowScope) {
      Text(
          text = stringResource(R.string.test_button_confirm),
          style = MaterialTheme.typography.bodyLarge,
      )
  }
}

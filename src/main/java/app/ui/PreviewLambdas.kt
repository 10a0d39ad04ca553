/*
 * Keeps nine composable lambdas, each drawing a HorizontalDivider with default arguments, as
 * properties of one object, so every reference to a given property returns the same lambda
 * instance.
 */
package app.ui

import androidx.compose.runtime.Composable

/** Shared composable lambdas that each draw a default horizontal divider. */
object PreviewLambdas {
    /**
     * All nine behave alike, so the choice of property changes nothing on screen.
     */
    val lambdaDivider1: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider2: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider3: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider4: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider5: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider6: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider7: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider8: @Composable () -> Unit = { HorizontalDivider() }

    val lambdaDivider9: @Composable () -> Unit = { HorizontalDivider() }
}

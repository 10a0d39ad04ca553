/*
 * Holds four shared composable lambdas that each emit nothing when invoked, so callers reuse one
 * instance.
 */
package app.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val lambdaMinus1514016380: @Composable () -> Unit = {}
    val lambdaMinus39202156: @Composable () -> Unit = {}
    val lambda414328099: @Composable () -> Unit = {}
    val lambda1582488484: @Composable () -> Unit = {}
}

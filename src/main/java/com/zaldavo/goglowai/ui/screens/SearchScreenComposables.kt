/*
 * Holds four composable lambdas, each an extension on a lazy staggered grid item scope that only
 * calls one SearchScreenLambda function, so grid item blocks can take them as values.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

object SearchScreenComposables {
    internal val lambda1: @Composable LazyStaggeredGridItemScope.() -> Unit = { SearchScreenLambda1() }
    internal val lambda2: @Composable LazyStaggeredGridItemScope.() -> Unit = { SearchScreenLambda2() }
    /**
     * Because these are vals in an object, each read returns the same lambda instance.
     */
    internal val lambda3: @Composable LazyStaggeredGridItemScope.() -> Unit = { SearchScreenLambda3() }
    internal val lambda4: @Composable LazyStaggeredGridItemScope.() -> Unit = { SearchScreenLambda4() }
}

/*
 * Wraps five settings list item composables as lambdas on a lazy list item scope, each delegating
 * to one SettingsScreenLambda function.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object SettingsScreenComposables {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = { SettingsScreenLambda1() }
    internal val lambda2: @Composable LazyItemScope.() -> Unit = { SettingsScreenLambda2() }
    /**
     * lambda1, lambda3 and lambda4 draw identical 8 dp spacers but stay separate properties, each
     * pointing to its own function.
     */
    internal val lambda3: @Composable LazyItemScope.() -> Unit = { SettingsScreenLambda3() }
    internal val lambda4: @Composable LazyItemScope.() -> Unit = { SettingsScreenLambda4() }
    internal val lambda5: @Composable LazyItemScope.() -> Unit = { SettingsScreenLambda5() }
}

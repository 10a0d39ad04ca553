/*
 * Wraps one of two behaviours, chosen by kind, in a single one-argument function object. The three
 * captured values are held untyped and cast on each call. A cast that does not match the expected
 * type throws ClassCastException when the object is invoked.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.data.ImageUploadGuide
import app.device.messages.PagePlayerPool
import app.navigation.NavigationSource
import logging.DebugFlags

// kind 0：构建使用指南列表项；其他：处理页面标签切换
class SwitchLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 forwards the captured values and the LazyListScope argument to
            // addGuideMediaItems and returns whatever it returns.
            0 -> return addGuideMediaItems(first as List<Nothing>, second as ImageUploadGuide, third as PagePlayerPool, arg as LazyListScope)
            else -> {
                // Any other kind treats the captures as the current tab, the studio visibility
                // flag and a refresh counter, and treats the argument as the tapped tab.
                val currentScreen = first as MutableState<NavigationSource>
                val showStudio = second as MutableState<Boolean>
                val refreshTrigger = third as MutableState<Int>
                val screen = arg as NavigationSource
                when {
                    currentScreen.value == NavigationSource.STUDIO && screen != NavigationSource.STUDIO -> {
                        showStudio.value = false
                        currentScreen.value = screen
                    }
                    currentScreen.value != NavigationSource.STUDIO && screen == NavigationSource.STUDIO -> {
                        DebugFlags.log { "[BoundaryFix] 切换到 STUDIO，将显示 StudioScreen" }
                        currentScreen.value = screen
                        showStudio.value = true
                    }
                    // Tapping ACCOUNT while already on ACCOUNT leaves the tab unchanged and only
                    // increments the counter, for example from 3 to 4.
                    currentScreen.value == NavigationSource.ACCOUNT && screen == NavigationSource.ACCOUNT -> {
                        DebugFlags.log { "[BoundaryFix] 再次点击 ACCOUNT 标签，触发刷新" }
                        refreshTrigger.value++
                    }
                    else -> {
                        // The remaining cases, such as tapping STUDIO again or moving between two
                        // non-studio tabs, set the tab and keep the flag equal to whether that tab
                        // is STUDIO.
                        currentScreen.value = screen
                        showStudio.value = screen == NavigationSource.STUDIO
                    }
                }
                return Unit
            }
        }
    }
}

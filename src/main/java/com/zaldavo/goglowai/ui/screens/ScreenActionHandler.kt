/*
 * A single function object whose action is chosen by branch. Branch 0 renders
 * photoSelectionContent for a list target into a LazyListScope. Branch 1 opens the Paywall with
 * the given session id and fromPage "photo_dance". Any other value opens HairstyleStudio from a
 * remake payload. Target and argument are cast without checks, so a pairing that does not match
 * the branch throws ClassCastException.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.zaldavo.goglowai.navigation.HairstyleStudio
import com.zaldavo.goglowai.navigation.Home
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

class ScreenActionHandler(
    private val target: Any,
    private val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val items = target as List<*>
                val it = value as LazyListScope
                return photoSelectionContent(items, it)
            }
            1 -> {
                val navController = target as NavHostController
                val it = value as String
                navController.navigate(Paywall(sessionId = it, fromPage = "photo_dance"))
                // Navigation branches return Unit to satisfy the Any? return type.
                return Unit
            }
            else -> {
                val navController = target as NavController
                val it = value as TaskResultViewModel.HairstyleStudioRemakePayload
                navController.navigate(
                    HairstyleStudio(
                        fromImageUrl = it.referenceImageUrl,
                        modelImageUrl = it.hairstyleImageUrl,
                        hairColorImageUrl = it.hairColorImageUrl,
                    ),
                ) {
                    // Without inclusive, Home stays on the back stack and only the entries above
                    // it are removed.
                    popUpTo<Home>()
                }
                return Unit
            }
        }
    }
}

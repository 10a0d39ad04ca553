/*
 * Holds the app's root composable lambdas. theme resolves a Hilt ThemeViewModel from the current
 * owner and wraps app in MiraTheme; app renders MiraApp; Preview draws nothing.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zaldavo.goglowai.ui.theme.MiraTheme
import com.zaldavo.goglowai.ui.theme.ThemeViewModel

internal object ComposableLambdas {

    val theme: @Composable () -> Unit = @Composable {
        // A missing owner throws IllegalStateException with this message.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        // Owners without default creation extras get CreationExtras.Empty in their place.
        val themeViewModel = hiltViewModel<ThemeViewModel>(owner)
        // ComposableLambdas.app is read when the lambda runs, not when theme is initialized, so
        // its later declaration is fine.
        MiraTheme(themeViewModel = themeViewModel, content = ComposableLambdas.app)
    }

    val app: @Composable () -> Unit = @Composable {
        MiraApp()
    }

    val Preview: @Composable () -> Unit = @Composable {
    }
}

package app.di

import H.k_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.zaldavo.goglowai.ui.theme.MiraTheme
import com.zaldavo.goglowai.ui.theme.ThemeViewModel
import f2.createHiltViewModelFactory
import l2.viewModel

internal object ComposableLambdas {

    val theme: @k_2 () -> Unit = @k_2 {
        // Fails fast when no ViewModelStoreOwner is in the composition.
        val owner = checkNotNull(l2.a_2.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        // Owners without default creation extras get k2.a_2.b_2 in their place.
        val themeViewModel = viewModel(ThemeViewModel::class.java, owner, null, createHiltViewModelFactory(owner), if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else k2.a_2.b_2)
        // The whole app renders as the theme's content.
        MiraTheme(themeViewModel = themeViewModel, appContent = ComposableLambdas.app)
    }

    val app: @k_2 () -> Unit = @k_2 {
        MiraApp()
    }

    val Preview: @k_2 () -> Unit = @k_2 {
    }
}

package com.zaldavo.goglowai.ui.viewmodels

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.RemoteConfigRepository
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.PhotoSelectionPaywall
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PaywallNavigationViewModel @Inject constructor(
    private val remoteConfigManager: RemoteConfigRepository
) : ViewModel() {
    
    /**
     * Eagerly starts collecting as soon as the ViewModel is built, so value is as current as
     * possible when read synchronously; until the first emission it holds the default
     * PaywallConfig().
     */
    val paywallConfig: StateFlow<PaywallConfig> =
        remoteConfigManager.paywall
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = PaywallConfig()
            )
    
    /**
     * Get the paywall route for general access
     */
    fun getGeneralPaywallRoute(
        sessionId: String = "",
        fromPage: String = "unknown"
    ): Paywall {
        // Default to regular paywall for general access
        return Paywall(sessionId = sessionId, fromPage = fromPage)
    }
    
    /**
     * Get the appropriate paywall route for photo selection context
     */
    fun getPhotoSelectionPaywallRoute(
        sessionId: String,
        template: Template?,
        selectedPhotos: List<String> = emptyList(),
        fromPage: String = "photo_selection",
        returnTarget: String = "home"
    ): Any {
        // Photo selection paywall is only offered on Android 12+ (API 31+)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Below API 31 the plain Paywall is used regardless of remote config, but it keeps
            // returnTarget.
            return Paywall(sessionId = sessionId, fromPage = fromPage, returnTarget = returnTarget)
        }
        
        // Based on work unlock products from remote config
        val shouldUsePhotoSelectionPaywall = shouldUsePhotoSelectionPaywall()
        
        // The result is typed Any because the two route classes share no type here, so callers
        // must accept either one.
        return if (shouldUsePhotoSelectionPaywall) {
            PhotoSelectionPaywall(
                sessionId = sessionId,
                selectedPhotos = selectedPhotos,
                fromPage = fromPage,
                returnTarget = returnTarget
            )
        } else {
            Paywall(sessionId = sessionId, fromPage = fromPage, returnTarget = returnTarget)
        }
    }
    
    /**
     * Check if photo selection paywall should be used based on work unlock products being present
     */
    fun shouldUsePhotoSelectionPaywall(): Boolean {
        // This is a snapshot read: if remote config has not emitted yet, the decision rests on the
        // default PaywallConfig().
        val config = paywallConfig.value
        // Use photo selection paywall when work unlock products are not empty
        return config.getWorkUnlockProducts().isNotEmpty()
    }
}

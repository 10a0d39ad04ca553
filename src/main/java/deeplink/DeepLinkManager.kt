package deeplink

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.data.HomeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import logging.DebugFlags

/**
 * Unified orchestrator for all entry-points that carry a homeType.
 *
 * Responsibilities:
 *  1. Collect all homeType sources (AppsFlyer OneLink, Facebook deferred deep link,
 *     direct deep links) and normalize them before exposing to the entire App.
 *  2. Push the normalized value to the StateFlow, then persist it to DataStore.
 *  3. Expose [processingState], which turns true once the AppsFlyer OneLink or
 *     Facebook deferred deep link has been handled.
 */
@Singleton
class DeepLinkManager @Inject constructor(
    private val preferencesStore: AppPreferencesDataStore,
    private val applicationScope: CoroutineScope
) {

    /**
     * Holds null until the stored value loads in init or an update arrives.
     */
    private val homeTypeFlow = MutableStateFlow<String?>(null)

    /**
     * Becomes true once the AppsFlyer OneLink or Facebook deferred deep link
     * has been processed.
     */
    private val processingFlow = MutableStateFlow(false)
    val processingState: StateFlow<Boolean> = processingFlow.asStateFlow()

    /** Pre-load HomeType from DataStore in the application scope. */
    init {
        // The load runs in the background, so the constructor never suspends and the stored value
        // arrives later.
        applicationScope.launch {
            val storedValue = preferencesStore.getHomeType()
            homeTypeFlow.compareAndSet(null, storedValue)
            DebugFlags.debug { "DeepLinkManager: 预加载 HomeType -> $storedValue" }
        }
    }

    /**
     * Process AppsFlyer OneLink deep link data.
     * Extracts homeType and persists it through the unified channel.
     */
    suspend fun handleAppsFlyerOneLink(conversionData: Map<String, Any>?) {
        if (conversionData.isNullOrEmpty()) {
            DebugFlags.debug { "DeepLinkManager: AppsFlyer OneLink 数据为空" }
            // A missing or empty payload still counts as handled. This returns before the try
            // block, so the flag has to be set here.
            processingFlow.value = true
            return
        }
        DebugFlags.debug { "DeepLinkManager: 处理 AppsFlyer OneLink -> $conversionData" }
        try {
            // The as? cast yields null for a non-String value, so it is treated the same as a
            // missing key.
            val deepLinkValue = conversionData["deep_link_value"] as? String
            if (!deepLinkValue.isNullOrEmpty()) {
                val parsedUri = Uri.parse(deepLinkValue)
                // Only the "/layout" path carries a homeType. Any other path is logged and
                // ignored.
                when (parsedUri.path) {
                    "/layout" -> {
                        // If the "type" query parameter is absent, this is null and is passed to
                        // normalize as is.
                        val homeTypeParam = parsedUri.getQueryParameter("type")
                        updateHomeType(HomeType.normalize(homeTypeParam), "AppsFlyer OneLink")
                    }
                    else -> DebugFlags.warn { "DeepLinkManager: AppsFlyer OneLink 路径未识别 -> ${parsedUri.path}" }
                }
            } else {
                DebugFlags.debug { "DeepLinkManager: AppsFlyer OneLink 无 deep_link_value" }
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "DeepLinkManager: 解析 AppsFlyer OneLink 失败", e)
        } finally {
            // Runs on success, parse failure and unmatched paths alike, so anything waiting on
            // processingState is released once this handler has run.
            processingFlow.value = true
        }
    }

    /**
     * Process a direct deep link intent.
     */
    suspend fun handleDirectDeepLink(intent: Intent?): Boolean {
        val safeIntent = intent ?: return false
        val parsedUri = safeIntent.data ?: return false
        DebugFlags.debug { "DeepLinkManager: 处理普通深度链接 -> $parsedUri" }
        // Returns true only when a "/layout" link was applied. It returns false for a null intent,
        // a missing data URI or any other path.
        return when (parsedUri.path) {
            "/layout" -> {
                val homeTypeParam = parsedUri.getQueryParameter("type")
                updateHomeType(HomeType.normalize(homeTypeParam), "Direct Deep Link")
                true
            }
            else -> false
        }
    }

    /**
     * Process Facebook deferred deep link data.
     */
    suspend fun handleFacebookDeferredDeepLink(deepLinkUrl: String?) {
        if (deepLinkUrl.isNullOrEmpty()) {
            DebugFlags.debug { "DeepLinkManager: Facebook 延迟深度链接为空" }
            // An empty URL counts as handled, for the same reason as an empty OneLink payload.
            processingFlow.value = true
            return
        }
        DebugFlags.debug { "DeepLinkManager: 处理 Facebook 延迟深度链接 -> $deepLinkUrl" }
        try {
            val parsedUri = Uri.parse(deepLinkUrl)
            when (parsedUri.path) {
                "/layout" -> {
                    val homeTypeParam = parsedUri.getQueryParameter("type")
                    updateHomeType(HomeType.normalize(homeTypeParam), "Facebook Deferred Deep Link")
                }
                else -> DebugFlags.warn { "DeepLinkManager: Facebook 延迟深度链接路径未识别 -> ${parsedUri.path}" }
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "DeepLinkManager: 解析 Facebook 延迟深度链接失败", e)
        } finally {
            // Runs on every outcome, just as in the OneLink handler, so processingState always
            // turns true after a non-empty URL.
            processingFlow.value = true
        }
    }

    /**
     * The central entry point for all homeType writes.
     *
     * Order of operations:
     *  1. Normalize the incoming type.
     *  2. Skip if unchanged (saves a DataStore write).
     *  3. Push to StateFlow.
     *  4. Then write to DataStore.
     */
    suspend fun updateHomeType(rawType: String?, source: String) {
        val normalizedType = HomeType.normalize(rawType)
        // The check compares normalized values, so two raw inputs that normalize to the same type
        // cause no DataStore write.
        if (homeTypeFlow.value == normalizedType) {
            DebugFlags.debug { "DeepLinkManager: HomeType 未变化，跳过 -> $normalizedType ($source)" }
            return
        }
        // The flow is set before the suspending save, so collectors see the new type without
        // waiting on DataStore. If the save throws, the flow already holds the new value.
        homeTypeFlow.value = normalizedType
        preferencesStore.saveHomeType(normalizedType)
        DebugFlags.debug { "DeepLinkManager: HomeType 已更新 -> $normalizedType ($source)" }
    }

}

/*
 * Loads makeup style entries from a Firestore collection, turns each document into a style item,
 * sorts them, and publishes them together with the model's credit text through a single state flow
 * the screen observes. Loading starts as soon as the view model is built. It reads the local cache
 * first for quick display, then the server, then the credit text, and ends with one final state.
 * The companion holds stateless helpers for parsing, sorting and building bundled fallback items.
 * The AI suggestion prompt comes from remote config, with a built-in default.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.zaldavo.goglowai.data.ModelCreditsService
import app.config.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import logging.DebugFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

@HiltViewModel
class MakeupStudioViewModel @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val modelCreditsService: ModelCreditsService,
    private val remoteConfigManager: RemoteConfigRepository
) : ViewModel() {

    companion object {
        private const val TAG = "MakeupStudioViewModel"
        private const val STYLE_COLLECTION_PATH = "ai_makeup"
        /**
         * Public so other code can refer to the same model key that credits are fetched for.
         */
        const val MAKEUP_STUDIO_MODEL_NAME = "apimart_sd_v45"
        private const val NANOS_IN_SECOND = 1_000_000_000L

        // Drawable resource ids of the bundled fallback style images
        private val LOCAL_FALLBACK_MAKEUP_STYLE_RES_IDS = listOf(
            2131231164,
            2131231165,
            2131231176,
            2131231181,
            2131231182,
            2131231183,
            2131231184,
            2131231185,
            2131231186,
            2131231187,
            2131231166,
            2131231167,
            2131231168,
            2131231169,
            2131231170,
            2131231171,
            2131231172,
            2131231173,
            2131231174,
            2131231175,
            2131231177,
            2131231178,
            2131231179,
            2131231180
        )
        /**
         * Matched to the resource ids by position; both lists hold 24 entries.
         */
        private val LOCAL_FALLBACK_MAKEUP_STYLE_TITLES = listOf(
            "Siren Eyes",
            "Asian Kitty",
            "Baddie",
            "Barbie",
            "Blue Smoky",
            "Cherry Cola",
            "Clean Baddie",
            "Clean Girl",
            "Coquette",
            "euphoric",
            "Fawn Blush",
            "Glass Skin",
            "Grunge",
            "Hollywood",
            "Latte",
            "Mob Wife",
            "No Makeup",
            "Soft Glam",
            "Spicy Soft",
            "Spring Blossom",
            "Strawberry Girl",
            "Sunset Blush",
            "Sweet Girl",
            "Vanilla Girl"
        )

        /**
         * A null timestamp maps to Long.MIN_VALUE, so styles without a creation time sort after
         * all dated ones in the descending order. For example, 2 seconds and 500 nanoseconds gives
         * 2_000_000_500.
         */
        private fun toEpochNanos(timestamp: Timestamp?): Long {
            if (timestamp == null) return Long.MIN_VALUE
            return timestamp.seconds * NANOS_IN_SECOND + timestamp.nanoseconds.toLong()
        }

        /**
         * Item i uses the i-th resource id and the title at the same index. A missing title
         * becomes an empty string. Doc ids follow the pattern fallback_0, fallback_1 and so on.
         */
        internal fun buildLocalFallbackStyleImageLayers(packageName: String): List<AiMakeupStyleItem> =
            LOCAL_FALLBACK_MAKEUP_STYLE_RES_IDS.mapIndexed { index, resId ->
                AiMakeupStyleItem(
                    imageUrl = "android.resource://$packageName/$resId",
                    docId = "fallback_$index",
                    title = LOCAL_FALLBACK_MAKEUP_STYLE_TITLES.getOrElse(index) { "" },
                    prompt = ""
                )
            }

        /**
         * Returns null when image_url is missing, is not a string, or is blank after trimming. The
         * caller's mapNotNull drops such documents.
         */
        internal fun parseAiMakeupStyleItem(data: Map<String, Any?>, docId: String): AiMakeupStyleItem? {
            val imageUrl = (data["image_url"] as? String)?.trim()
            if (imageUrl.isNullOrBlank()) return null

            // Title and prompt default to empty strings and are not trimmed, unlike the url and
            // tags.
            val title = data["title"] as? String ?: ""
            // Each tag is trimmed, and non-string or empty entries are dropped. For example, ["
            // glam ", "", 3] becomes ["glam"].
            val tag = (data["tag"] as? List<*>)
                ?.mapNotNull { (it as? String)?.trim()?.takeIf { value -> value.isNotEmpty() } }
                ?: emptyList()
            val prompt = data["prompt"] as? String ?: ""
            val createdAt = data["created_at"] as? Timestamp

            return AiMakeupStyleItem(
                imageUrl = imageUrl,
                docId = docId,
                title = title,
                tag = tag,
                prompt = prompt,
                createdAt = createdAt
            )
        }

        /**
         * Newest first by createdAt, down to the nanosecond. Ties, including every undated item,
         * are ordered by imageUrl ascending, so the order stays stable between loads.
         */
        internal fun sortStylesForDisplay(styles: List<AiMakeupStyleItem>): List<AiMakeupStyleItem> =
            styles.sortedWith(
                compareByDescending<AiMakeupStyleItem> { toEpochNanos(it.createdAt) }
                    .thenBy { it.imageUrl }
            )

    }

    private val _uiState = MutableStateFlow(MakeupStudioUiState())
    val uiState: StateFlow<MakeupStudioUiState> = _uiState.asStateFlow()

    init {
        loadStudioAssets()
    }

    private suspend fun loadCreditsFromCloud(): String {
        return modelCreditsService.fetchCreditsByModel(MAKEUP_STUDIO_MODEL_NAME)
    }

    private fun loadStudioAssets() {
        viewModelScope.launch {
            // The cache result is shown right away when it has items, so the spinner appears only
            // when there is nothing local to show.
            val cacheStyles = loadStylesFromFirestore(Source.CACHE)
            if (cacheStyles.isNotEmpty()) {
                _uiState.value = _uiState.value.copy(styles = cacheStyles, isLoading = false)
            } else {
                _uiState.value = _uiState.value.copy(isLoading = true)
            }

            val serverStyles = loadStylesFromFirestore(Source.SERVER)
            val credits = loadCreditsFromCloud()
            // Builds a new state rather than copying the old one, so any field not set here
            // returns to its default. Server styles win; the cache list is kept only when the
            // server read came back empty or failed.
            _uiState.value = MakeupStudioUiState(
                styles = serverStyles.ifEmpty { cacheStyles },
                credits = credits,
                isLoading = false
            )
        }
    }

    // Debug logging is enabled only for debuggable builds; the result is cached in DebugFlags
    private fun isDebugLoggingEnabled(): Boolean {
        // After the first call the stored answer is reused. A null context at that moment stores
        // false for the rest of the process.
        DebugFlags.debuggable?.let { return it }
        val context = DebugFlags.context
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }

    /**
     * Never throws for read errors. Any exception is logged and turned into an empty list, so the
     * caller treats a failed read the same as an empty collection.
     */
    private suspend fun loadStylesFromFirestore(source: Source): List<AiMakeupStyleItem> {
            val sourceName = if (source == Source.CACHE) "CACHE" else "SERVER"
        return try {
            val snapshot = firestore.collection(STYLE_COLLECTION_PATH)
                .get(source)
                .await()
            val parsedStyles = snapshot.documents.mapNotNull { doc ->
                parseAiMakeupStyleItem(doc.data.orEmpty(), doc.id)
            }
            val sortedStyles = sortStylesForDisplay(parsedStyles)
            if (sortedStyles.isEmpty()) {
                if (isDebugLoggingEnabled()) {
                    Log.w(TAG, "[$sourceName] 集合 $STYLE_COLLECTION_PATH 为空")
                }
            } else {
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "[$sourceName] 集合 $STYLE_COLLECTION_PATH 加载成功，样式数量=${sortedStyles.size}")
                }
            }
            sortedStyles
        } catch (e: Exception) {
            Log.e(TAG, "[$sourceName] 读取 Firestore 集合 $STYLE_COLLECTION_PATH 失败: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * Uses the remote config prompt when one is present; otherwise it falls back to the built-in
     * default text.
     */
    fun getAiSuggestionsPrompt(): String {
        return remoteConfigManager.getPrompt("ai_makeup_suggestion") ?: "根据图片人物主体的特征推荐其合适的妆容，其他部分保持不变"
    }
}

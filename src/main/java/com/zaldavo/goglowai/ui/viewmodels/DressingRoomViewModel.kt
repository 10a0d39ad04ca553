/*
 * Loads outfit styles from a Firestore collection and a model's credit balance, then publishes
 * both through a read-only StateFlow of DressingRoomUiState. Loading starts when the ViewModel is
 * built. The local cache is read first so stored styles can appear at once, then the server query
 * and the credits call run one after the other in viewModelScope. Every read goes through the same
 * parser and sort, and a failed read becomes an empty list. Pure companion helpers also support
 * the screen with selection checks, index clamping and image layer lists.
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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.DebugFlags

@HiltViewModel
class DressingRoomViewModel @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val modelCreditsService: ModelCreditsService
) : ViewModel() {

    companion object {
        private const val TAG = "DressingRoomViewModel"
        /**
         * Passed to the credits service to choose which model's balance is shown.
         */
        const val OUTFIT_STUDIO_MODEL_NAME = "apimart_sd_v45"
        private const val STYLE_COLLECTION_PATH = "aioutfit_style"
        private const val NANOS_IN_SECOND = 1_000_000_000L
        /**
         * The fallback list keeps the same order as these ids.
         */
        private val LOCAL_FALLBACK_OUTFIT_RES_IDS = listOf(
            2131231205,
            2131231206,
            2131231217,
            2131231222,
            2131231223,
            2131231224,
            2131231225,
            2131231226,
            2131231227,
            2131231228,
            2131231207,
            2131231208,
            2131231209,
            2131231210,
            2131231211,
            2131231212,
            2131231213,
            2131231214,
            2131231215,
            2131231216,
            2131231218,
            2131231219,
            2131231220,
            2131231221
        )

        /**
         * Each style becomes a one-element layer list holding only its image URL, in input order.
         */
        internal fun resolveClothesImageLayers(remoteStyles: List<AiOutfitStyleItem>): List<List<String>> {
            return remoteStyles.map { listOf(it.imageUrl) }
        }

        /**
         * Builds one android.resource URI per fallback id, each wrapped as a single-layer list.
         */
        internal fun buildLocalFallbackClothesImageLayers(packageName: String): List<List<String>> {
            return LOCAL_FALLBACK_OUTFIT_RES_IDS.map { resId ->
                listOf("android.resource://$packageName/$resId")
            }
        }

        /**
         * Returns null when image_url is missing, not a String, or blank after trimming, so
         * mapNotNull drops that document. A tag or title that is not a String becomes an empty
         * string, and a created_at that is not a Timestamp becomes null.
         */
        internal fun parseAiOutfitStyleItem(data: Map<String, Any?>): AiOutfitStyleItem? {
            val imageUrl = (data["image_url"] as? String)?.trim().orEmpty()
            if (imageUrl.isBlank()) return null
            val tag = data["tag"] as? String ?: ""
            val title = data["title"] as? String ?: ""
            val createdAt = data["created_at"] as? Timestamp
            return AiOutfitStyleItem(
                imageUrl = imageUrl,
                tag = tag,
                title = title,
                createdAt = createdAt
            )
        }

        private fun toEpochNanos(timestamp: Timestamp?): Long {
            // Undated items map to the smallest Long, so the descending sort puts them last.
            if (timestamp == null) return Long.MIN_VALUE
            // Example: 5 seconds and 250 nanoseconds give 5_000_000_250.
            return timestamp.seconds * NANOS_IN_SECOND + timestamp.nanoseconds.toLong()
        }

        internal fun canShowGenerateAction(
            selectedLibraryImageUrl: String?,
            selectedCustomClothesImageUris: List<String>,
            selectedClothesIndex: Int?
        ): Boolean {
            // Needs both a non-empty library URL and a closet pick. For example, URL "a" with
            // index 0 gives true, while URL "a" with no index and no custom URIs gives false.
            val hasLibrarySelection = selectedLibraryImageUrl?.isNotEmpty() == true
            val hasClosetSelection = selectedClothesIndex != null || selectedCustomClothesImageUris.isNotEmpty()
            return hasLibrarySelection && hasClosetSelection
        }

        /**
         * Sorts newest created_at first. Equal timestamps, including two missing ones, fall back
         * to ascending imageUrl so the order is deterministic.
         */
        internal fun sortStylesForDisplay(styles: List<AiOutfitStyleItem>): List<AiOutfitStyleItem> {
            return styles.sortedWith(
                compareByDescending<AiOutfitStyleItem> { toEpochNanos(it.createdAt) }
                    .thenBy { it.imageUrl }
            )
        }

        internal fun sanitizeSelectedIndex(selectedIndex: Int?, itemCount: Int): Int? {
            if (selectedIndex == null) return null
            // With itemCount 3, index 2 stays 2 while 3 or -1 become null. An itemCount of 0
            // always gives null.
            return selectedIndex.takeIf { it in 0 until itemCount }
        }

        @JvmStatic fun formatStyleCountMessage(sourceLabel: String, styles: List<AiOutfitStyleItem>): String {
            return "[$sourceLabel] 集合 aioutfit_style 加载成功，服饰数量=${styles.size}"
        }

        private fun formatEmptyStylesWarning(sourceLabel: String): String {
            return "[$sourceLabel] 集合 aioutfit_style 为空或无有效 image_url"
        }

        private fun formatFirestoreReadError(sourceLabel: String, error: Exception): String {
            return "[$sourceLabel] 读取 Firestore 集合 aioutfit_style 失败: ${error.message}"
        }
    }

    /**
     * Changed only inside loadOutfitStyles; the UI observes uiState.
     */
    private val _uiState = MutableStateFlow(DressingRoomUiState())
    val uiState: StateFlow<DressingRoomUiState> = _uiState.asStateFlow()

    init {
        // Loading begins at construction, with no call needed from the screen.
        loadOutfitStyles()
    }

    private suspend fun loadCreditsFromCloud(): String {
        return modelCreditsService.fetchCreditsByModel(OUTFIT_STUDIO_MODEL_NAME)
    }

    private fun loadOutfitStyles() {
        viewModelScope.launch {
            // The cache is read first so earlier fetched styles can show before the network
            // answers.
            val cachedStyles = loadStylesFromFirestore(Source.CACHE)
            val hasCachedStyles = cachedStyles.isNotEmpty()
            if (hasCachedStyles) {
                _uiState.value = _uiState.value.copy(styles = cachedStyles, isLoading = false)
            } else {
                // The loading flag is set only when nothing cached can be shown.
                _uiState.value = _uiState.value.copy(isLoading = true)
            }

            // The server styles and then the credits are awaited in sequence, so credits appear
            // only after the server query ends or fails.
            val freshStyles = loadStylesFromFirestore(Source.SERVER)
            val cloudCredits = loadCreditsFromCloud()
            // When cached styles were shown, they stay on screen and this step only sets credits
            // and clears loading.
            if (hasCachedStyles) {
                _uiState.value = _uiState.value.copy(
                    credits = cloudCredits,
                    isLoading = false
                )
            } else {
                // Builds a fresh state, so an empty or failed server read leaves an empty style
                // list with loading cleared.
                _uiState.value = DressingRoomUiState(
                    styles = freshStyles,
                    credits = cloudCredits,
                    isLoading = false
                )
            }
        }
    }

    private suspend fun loadStylesFromFirestore(source: Source): List<AiOutfitStyleItem> {
        val sourceLabel = if (source == Source.CACHE) "CACHE" else "SERVER"
        return try {
            val snapshot = firestore.collection(STYLE_COLLECTION_PATH)
                .get(source)
                .await()

            // A document with null data is parsed as an empty map, so it is dropped for lacking
            // image_url.
            val remoteStyles = snapshot.documents
                .mapNotNull { doc ->
                    parseAiOutfitStyleItem(doc.data ?: emptyMap())
                }
            val sortedStyles = sortStylesForDisplay(remoteStyles)

            // Debug logging only for debuggable builds; the flag is resolved once and cached.
            val debugLogging = DebugFlags.debuggable ?: run {
                val context = DebugFlags.appContext
                // A missing context counts as not debuggable, and that false is cached just as a
                // true would be.
                val debuggable = context != null &&
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                DebugFlags.debuggable = debuggable
                debuggable
            }
            if (debugLogging) {
                if (sortedStyles.isEmpty()) {
                    Log.w(TAG, formatEmptyStylesWarning(sourceLabel))
                } else {
                    Log.d(TAG, formatStyleCountMessage(sourceLabel, sortedStyles))
                }
            }
            sortedStyles
        } catch (e: Exception) {
            // Errors are logged whatever the debug flag says. The caller receives an empty list,
            // the same result an empty collection gives.
            Log.e(TAG, formatFirestoreReadError(sourceLabel, e), e)
            emptyList()
        }
    }
}

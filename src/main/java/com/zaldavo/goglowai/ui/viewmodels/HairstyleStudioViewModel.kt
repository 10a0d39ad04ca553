/*
 * Loads hair style and hair color entries from two Firestore collections, plus a credits string
 * for one model, and publishes them through a single StateFlow for the UI. Loading starts once,
 * when the ViewModel is built. Cached Firestore snapshots are read first so the screen can show
 * something at once. Server snapshots and credits are read next, and a final state is emitted.
 * Rows are parsed by the companion helpers, dropped when they lack an image URL, and sorted newest
 * first. The companion also holds pure helpers that turn items or bundled drawables into image
 * layer lists, check selection indices and decide whether the generate action is shown.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.ModelCreditsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.DebugFlags

/**
 * 发型工作室专用：远程拉取 aihair_style / aihair_color、与 [ModelCreditsService] 拉取模型剩余额度，供 Compose 展示。
 */
@HiltViewModel
class HairstyleStudioViewModel @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val modelCreditsService: ModelCreditsService
) : ViewModel() {

    /**
     * Only this class writes the state, and every update replaces the whole value, so collectors
     * see each loading step as one snapshot.
     */
    private val _uiState = MutableStateFlow(HairstyleStudioUiState())
    val uiState: StateFlow<HairstyleStudioUiState> = _uiState.asStateFlow()

    /**
     * Runs the load once per ViewModel instance, so a configuration change that keeps the same
     * instance does not refetch.
     */
    init {
        loadStudioAssets()
    }

    /**
     * 先读本地缓存的 aihair_style、aihair_color，再读服务器数据与额度。
     */
    private fun loadStudioAssets() {
        // All reads run in order inside one coroutine: cached styles, cached colors, server
        // styles, server colors, then credits. The two loaders return an empty list instead of
        // throwing.
        viewModelScope.launch {
            val cachedStyles = loadStylesFromFirestore(Source.CACHE)
            val cachedColors = loadColorsFromFirestore(Source.CACHE)
            val cacheHasStyles = cachedStyles.isNotEmpty()
            val cacheHasColors = cachedColors.isNotEmpty()

            // If either cached list has items, both are shown at once and loading is cleared. For
            // example, cached styles with no cached colors shows the styles with an empty color
            // list.
            if (cacheHasStyles || cacheHasColors) {
                _uiState.value = _uiState.value.copy(
                    styles = cachedStyles,
                    colors = cachedColors,
                    isLoading = false
                )
            } else {
                // Nothing is cached, so only the loading flag is set and every other field keeps
                // its current value.
                _uiState.value = _uiState.value.copy(
                    isLoading = true
                )
            }

            // Server lists are fetched even when the cache already supplied them; a server result
            // is used only for a list whose cache read came back empty.
            val serverStyles = loadStylesFromFirestore(Source.SERVER)
            val serverColors = loadColorsFromFirestore(Source.SERVER)
            val credits = loadCreditsFromCloud()

            // 有缓存时以缓存列表为准；否则用 SERVER 结果（含空）收尾
            val finalStyles = if (cacheHasStyles) cachedStyles else serverStyles
            // For example, an empty cached color list and five valid server rows give five colors
            // here.
            val finalColors = if (cacheHasColors) cachedColors else serverColors

            // A new state object is built instead of a copy, so any field not named here goes back
            // to its default value.
            _uiState.value = HairstyleStudioUiState(
                styles = finalStyles,
                colors = finalColors,
                credits = credits,
                isLoading = false
            )
        }
    }

    /** 读取 [HAIRSTYLE_STUDIO_MODEL_NAME] 的剩余次数字符串。 */
    private suspend fun loadCreditsFromCloud(): String =
        modelCreditsService.fetchCreditsByModel(HAIRSTYLE_STUDIO_MODEL_NAME)

    /**
     * 从集合 [STYLE_COLLECTION_PATH] 拉取发型，按 created_at 降序。
     * 每条需有非空 image_url；title 可空。
     */
    private suspend fun loadStylesFromFirestore(
        source: Source
    ): List<AiHairStyleItem> {
        // The label is used only to tag log messages with the read source.
        val sourceLabel = if (source == Source.CACHE) "CACHE" else "SERVER"
        return try {
            // A failure anywhere in the read or the parse falls into the catch, and the caller
            // gets an empty list.
            val snapshot = firestore.collection(STYLE_COLLECTION_PATH).get(source).await()
            // A document with null data becomes an empty map, which the parser rejects, so that
            // document is dropped.
            val itemsUnsorted = snapshot.documents.mapNotNull { parseAiHairStyleItem(it.data.orEmpty()) }
            val items = sortStylesForDisplay(itemsUnsorted)
            // Empty and success messages are logged only in debuggable builds; the failure log
            // below is written in every build.
            val debuggable = isDebuggable()
            if (items.isEmpty()) {
                if (debuggable) {
                    Log.w(TAG, styleEmptyMessage(sourceLabel))
                }
            } else if (debuggable) {
                Log.d(TAG, styleLoadedMessage(sourceLabel, items))
            }
            items
        } catch (e: Exception) {
            // The exception itself is passed as well, so the stack trace is logged alongside the
            // message.
            Log.e(TAG, styleLoadFailureMessage(sourceLabel, e), e)
            emptyList()
        }
    }

    /**
     * 从集合 [COLOR_COLLECTION_PATH] 拉取颜色样式，按 created_at 降序。
     * 每条需有非空 image_url；title 可空。
     */
    private suspend fun loadColorsFromFirestore(
        source: Source
    ): List<AiHairColorItem> {
        val sourceLabel = if (source == Source.CACHE) "CACHE" else "SERVER"
        return try {
            // Mirrors the style read against the color collection; failures here are handled
            // separately, so a color error does not empty the style list.
            val snapshot = firestore.collection(COLOR_COLLECTION_PATH).get(source).await()
            val itemsUnsorted = snapshot.documents.mapNotNull { parseAiHairColorItem(it.data.orEmpty()) }
            val items = sortColorsForDisplay(itemsUnsorted)
            val debuggable = isDebuggable()
            if (items.isEmpty()) {
                if (debuggable) {
                    Log.w(TAG, colorEmptyMessage(sourceLabel))
                }
            } else if (debuggable) {
                Log.d(TAG, colorLoadedMessage(sourceLabel, items))
            }
            items
        } catch (e: Exception) {
            Log.e(TAG, colorLoadFailureMessage(sourceLabel, e), e)
            emptyList()
        }
    }

    companion object {
        private const val TAG = "HairstyleStudioViewModel"
        /** 查询剩余额度所用的模型名。 */
        const val HAIRSTYLE_STUDIO_MODEL_NAME = "apimart_sd_v45"
        /**
         * Firestore collection names for styles and colors; they also appear in log text.
         */
        private const val STYLE_COLLECTION_PATH = "aihair_style"
        private const val COLOR_COLLECTION_PATH = "aihair_color"

        /** 本地兜底发型图资源。 */
        private val LOCAL_FALLBACK_HAIR_STYLE_RES_IDS = listOf(
            R.drawable.hairstyle_1,
            R.drawable.hairstyle_2,
            R.drawable.hairstyle_3,
            R.drawable.hairstyle_4,
            R.drawable.hairstyle_5,
            R.drawable.hairstyle_6,
            R.drawable.hairstyle_7,
            R.drawable.hairstyle_8,
            R.drawable.hairstyle_9,
            R.drawable.hairstyle_10
        )

        /** 本地兜底发色图资源（drawable 资源 id）。 */
        private val LOCAL_FALLBACK_HAIR_COLOR_RES_IDS = listOf(
            2131231031,
            2131231032,
            2131231043,
            2131231044,
            2131231045,
            2131231046,
            2131231047,
            2131231048,
            2131231049,
            2131231050,
            2131231033,
            2131231034,
            2131231035,
            2131231036,
            2131231037,
            2131231038,
            2131231039,
            2131231040,
            2131231041,
            2131231042
        )

        /**
         * Scales whole seconds to nanoseconds so that a Timestamp can be compared as a single
         * Long.
         */
        private const val NANOS_IN_SECOND = 1_000_000_000L

        /** 应用是否为可调试构建；结果缓存于 [DebugFlags]。 */
        private fun isDebuggable(): Boolean {
            // The first call computes the flag and stores it in DebugFlags, and later calls return
            // the stored value. If appContext was null on that first call, false is stored and
            // kept.
            DebugFlags.cachedDebuggable?.let { return it }
            val context = DebugFlags.appContext
            val debuggable = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.cachedDebuggable = debuggable
            return debuggable
        }

        /**
         * 将 [Timestamp] 换算为可比较的 Long（纳秒）；null 视为最小值，排在降序列表末尾。
         */
        private fun toEpochNanos(timestamp: Timestamp?): Long {
            // A null timestamp maps to the smallest Long, so descending sorts place it last. For
            // example, seconds=2 and nanoseconds=500 give 2_000_000_500.
            if (timestamp == null) return Long.MIN_VALUE
            return timestamp.seconds * NANOS_IN_SECOND + timestamp.nanoseconds
        }

        /** 按创建时间降序；时间相同按 image_url 稳定排序。 */
        internal fun sortStylesForDisplay(styles: List<AiHairStyleItem>): List<AiHairStyleItem> =
            styles.sortedWith(
                compareByDescending<AiHairStyleItem> { styleItem -> toEpochNanos(styleItem.createdAt) }
                    .thenBy { styleItem -> styleItem.imageUrl }
            )

        /** 按创建时间降序；时间相同按 image_url 稳定排序。 */
        internal fun sortColorsForDisplay(colors: List<AiHairColorItem>): List<AiHairColorItem> =
            colors.sortedWith(
                compareByDescending<AiHairColorItem> { colorItem -> toEpochNanos(colorItem.createdAt) }
                    .thenBy { colorItem -> colorItem.imageUrl }
            )

        /** 每个远程发型对应一层图片（image_url）。 */
        internal fun resolveStyleImageLayers(remoteStyles: List<AiHairStyleItem>): List<List<String>> =
            remoteStyles.map { styleItem -> listOf(styleItem.imageUrl) }

        /** 每个远程颜色对应一层图片（image_url）。 */
        internal fun resolveColorImageLayers(remoteColors: List<AiHairColorItem>): List<List<String>> =
            remoteColors.map { colorItem -> listOf(colorItem.imageUrl) }

        /** 本地兜底发型图层，每项为 android.resource URI。 */
        internal fun buildLocalFallbackStyleImageLayers(packageName: String): List<List<String>> =
            LOCAL_FALLBACK_HAIR_STYLE_RES_IDS.map { resId ->
                listOf("android.resource://$packageName/$resId")
            }

        /** 本地兜底发色图层，每项为 android.resource URI。 */
        internal fun buildLocalFallbackColorImageLayers(packageName: String): List<List<String>> =
            LOCAL_FALLBACK_HAIR_COLOR_RES_IDS.map { resId ->
                listOf("android.resource://$packageName/$resId")
            }

        /**
         * 索引在 [0, layerCount) 内时原样返回；为空或越界则返回 null。
         */
        internal fun sanitizeSelectedIndex(selectedIndex: Int?, layerCount: Int): Int? {
            // With layerCount 3, index 2 is returned while 3 or -1 give null; with layerCount 0,
            // every index gives null.
            val index = selectedIndex ?: return null
            if (index in 0 until layerCount) return index
            return null
        }

        /**
         * 生成按钮显隐：须有额度字符串、已选颜色或发型之一，且 [selectedColorIndex] 不为空。
         */
        internal fun canShowGenerateAction(
            creditsByModel: String?,
            selectedHairColor: String?,
            selectedHairstyleIndex: Int?,
            selectedColorIndex: Int?
        ): Boolean {
            // For example, credits "5", hair color "red", no style index and color index 0 give
            // true; the same inputs with empty credits give false.
            val hasOption = selectedHairstyleIndex != null || !selectedHairColor.isNullOrEmpty()
            return !creditsByModel.isNullOrEmpty() && hasOption && selectedColorIndex != null
        }

        /** 将 Firestore 单行映射为实体；image_url 为空则 null（列表过滤）；title 缺省为空串。 */
        internal fun parseAiHairColorItem(data: Map<String, Any>): AiHairColorItem? {
            // The URL is trimmed before the blank check, so a value of spaces only, a missing
            // field or a non-string field makes the row invalid.
            val imageUrl = (data["image_url"] as? String)?.trim()
            if (imageUrl.isNullOrBlank()) {
                return null
            }
            // A missing or non-string title becomes an empty string.
            val title = (data["title"] as? String).orEmpty()
            // A created_at value that is missing or is not a Timestamp becomes null, and that item
            // sorts last.
            return AiHairColorItem(
                imageUrl = imageUrl,
                title = title,
                createdAt = data["created_at"] as? Timestamp
            )
        }

        /** 将 Firestore 单行映射为实体；image_url 为空则 null（列表过滤）。 */
        internal fun parseAiHairStyleItem(data: Map<String, Any>): AiHairStyleItem? {
            // Uses the same image URL rule as the color parser, so both lists accept and reject
            // rows alike.
            val imageUrl = (data["image_url"] as? String)?.trim()
            if (imageUrl.isNullOrBlank()) {
                return null
            }
            // A missing or non-string tag becomes an empty string, just as the title does.
            val tag = (data["tag"] as? String).orEmpty()
            val title = (data["title"] as? String).orEmpty()
            return AiHairStyleItem(
                imageUrl = imageUrl,
                tag = tag,
                title = title,
                createdAt = data["created_at"] as? Timestamp
            )
        }

        /** 样式集合加载失败时的日志文案。 */
        @JvmStatic
        fun styleLoadFailureMessage(sourceLabel: String, throwable: Throwable): String =
            "[$sourceLabel] 读取 Firestore 集合 $STYLE_COLLECTION_PATH 失败: ${throwable.message}"

        /** 样式集合无有效条目时的日志文案。 */
        private fun styleEmptyMessage(sourceLabel: String): String =
            "[$sourceLabel] 集合 $STYLE_COLLECTION_PATH 为空或无有效 image_url"

        /** 样式集合有数据时的成功日志（含条目数量）。 */
        @JvmStatic
        fun styleLoadedMessage(sourceLabel: String, items: List<AiHairStyleItem>): String =
            "[$sourceLabel] 集合 $STYLE_COLLECTION_PATH 加载成功，样式数量=${items.size}"

        /** 颜色集合加载失败时的日志文案。 */
        @JvmStatic fun colorLoadFailureMessage(sourceLabel: String, throwable: Throwable): String =
            "[$sourceLabel] 读取 Firestore 集合 $COLOR_COLLECTION_PATH 失败: ${throwable.message}"

        /** 颜色集合为空时的日志文案。 */
        private fun colorEmptyMessage(sourceLabel: String): String =
            "[$sourceLabel] 集合 $COLOR_COLLECTION_PATH 为空或无有效 image_url"

        /** 颜色集合有数据时的成功日志（含条目数量）。 */
        fun colorLoadedMessage(sourceLabel: String, items: List<AiHairColorItem>): String =
            "[$sourceLabel] 集合 $COLOR_COLLECTION_PATH 加载成功，颜色数量=${items.size}"

    }
}

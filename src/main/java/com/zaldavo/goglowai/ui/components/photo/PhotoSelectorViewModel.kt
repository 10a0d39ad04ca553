/*
 * Holds the whole state of a photo picker screen in one StateFlow: the ordered selection, the
 * preview photo, picker limits, album paging data and transition flags. Each mutator reads the
 * current PhotoSelectorUiState, builds a changed copy and writes it back, so observers always get
 * one complete snapshot. Selected items carry a 1-based displayOrder: selecting appends max+1 and
 * deselecting renumbers the rest from 1. Crop results live in a private map keyed by the original
 * URI, which outlives deselection and seeds croppedPhoto when a photo is picked again.
 * confirmSelection emits the final photos, cropped where available, on a separate SharedFlow.
 */
package com.zaldavo.goglowai.ui.components.photo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoPreviewState
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * 照片选择器ViewModel
 *
 * 核心功能：
 * 1. 单一数据源 - 使用 selectedItems 统一管理所有照片选择状态
 * 2. 动态序号系统 - 取消选择后自动重新排序
 * 3. 统一预览状态 - 基于 selectedItems 计算预览状态
 */
@HiltViewModel
class PhotoSelectorViewModel @Inject constructor(
    @ApplicationContext private val context: Context // 用于读取字符串资源
) : ViewModel() {

    companion object {
        /** 相册首次加载的照片数量 */
        const val ALBUM_INITIAL_LOAD_SIZE = 100
        /** 相册滚动到底部时的加载增量 */
        const val ALBUM_PAGE_SIZE = 50
    }
    /**
     * 照片选择器UI状态
     */
    data class PhotoSelectorUiState(
        // 已选照片
        val selectedItems: List<PhotoSelectionItem> = emptyList(),

        // 统一预览状态
        val previewPhoto: Photo? = null,

        // 配置参数
        val maxSelection: Int = 1,
        val showCamera: Boolean = true,
        val showRecentPhotos: Boolean = true,
        val enableCrop: Boolean = false, // 裁剪功能开关

        // UI反馈
        val message: String? = null,

        // 滚动控制
        val scrollRequest: ScrollRequest? = null,

        // 相册浏览状态
        val selectedTabIndex: Int = 0, // Tab索引
        val selectedAlbum: com.zaldavo.goglowai.data.Album? = null, // 当前选中的相册
        val albumPhotos: List<Photo> = emptyList(), // 相册内的照片列表
        val isAlbumLoadingMore: Boolean = false, // 相册是否正在加载更多
        val canLoadMoreAlbum: Boolean = true, // 相册是否可以加载更多数据

        // 预览返回与共享元素动画标志
        val isReturningFromPreview: Boolean = false,
        val sharedAnimated: Boolean = false
    )

    /**
     * 滚动请求
     */
    data class ScrollRequest(
        val targetIndex: Int,
        val scrollOffset: Int
    )

    // 单一状态数据流
    private val _uiState = MutableStateFlow(PhotoSelectorUiState())
    /**
     * StateFlow drops a write equal to the current value, so a copy that changes nothing produces
     * no emission.
     */
    val uiState: StateFlow<PhotoSelectorUiState> = _uiState.asStateFlow()

    // 选择完成事件流
    private val _selectionCompleted = MutableSharedFlow<List<Photo>>()
    /**
     * Created with no replay and no buffer, so a list emitted while nothing collects is dropped,
     * and emit suspends until every active collector has received it.
     */
    val selectionCompleted: SharedFlow<List<Photo>> = _selectionCompleted.asSharedFlow()

    // 原始照片URI -> 裁剪后URI 的缓存
    private val cropCache = mutableMapOf<Uri, Uri>()

    /**
     * 仅在可调试的应用中输出日志；结果缓存在 DebugFlags 中
     */
    private fun isDebugLoggingEnabled(): Boolean {
        /**
         * Once DebugFlags holds an answer it is reused and the flag check is skipped.
         */
        DebugFlags.isDebuggable?.let { return it }
        val appContext = DebugFlags.appContext
        /**
         * When DebugFlags has no app context the answer is false, and that false is stored like
         * any other result.
         */
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        return debuggable
    }

    /**
     * Inline with a lambda, so the message string is only built when logging is enabled.
     */
    private inline fun logDebug(message: () -> String) {
        if (isDebugLoggingEnabled()) {
            Log.d("PhotoSelectorViewModel", message())
        }
    }

    private inline fun logWarn(message: () -> String) {
        if (isDebugLoggingEnabled()) {
            Log.w("PhotoSelectorViewModel", message())
        }
    }

    /**
     * 初始化选择器配置
     */
    fun initialize(
        maxSelection: Int,
        showCamera: Boolean = true,
        showRecentPhotos: Boolean = true,
        enableCrop: Boolean = false,
        initialSelectedPhotoUris: List<String> = emptyList()
    ) {
        // The state is rebuilt rather than copied, so message and scrollRequest return to their
        // defaults while the selection, album, tab and transition flags carry over.
        val currentState = _uiState.value
        
        // 当前没有已选项且传入了预选项时，从URI还原已选项；否则保留当前已选项
        val restoredItems = if (currentState.selectedItems.isEmpty() && initialSelectedPhotoUris.isNotEmpty()) {
            // Restoring from URIs only happens while nothing is selected, so calling initialize
            // again keeps the live selection instead of applying the URIs a second time.
            restoreSelectedItemsFromUris(initialSelectedPhotoUris, maxSelection)
        } else {
            currentState.selectedItems
        }

        // 保留瞬态交互状态
        val resolvedIsReturningFromPreview = currentState.isReturningFromPreview
        val resolvedSharedAnimated = currentState.sharedAnimated

        // 保留已有预览照片，没有时使用第一张已选照片
        val resolvedPreviewPhoto = currentState.previewPhoto ?: restoredItems.firstOrNull()?.photo

        // maxSelection is replaced even when restored items are kept, so the new limit only
        // affects later selectPhoto calls.
        _uiState.value = PhotoSelectorUiState(
            selectedItems = restoredItems,
            previewPhoto = resolvedPreviewPhoto,
            maxSelection = maxSelection,
            showCamera = showCamera,
            showRecentPhotos = showRecentPhotos,
            enableCrop = enableCrop,
            // 保留相册和Tab状态
            selectedTabIndex = currentState.selectedTabIndex,
            selectedAlbum = currentState.selectedAlbum,
            albumPhotos = currentState.albumPhotos,
            isAlbumLoadingMore = currentState.isAlbumLoadingMore,
            canLoadMoreAlbum = currentState.canLoadMoreAlbum,
            // 保留瞬态交互与动画状态标志位
            isReturningFromPreview = resolvedIsReturningFromPreview,
            sharedAnimated = resolvedSharedAnimated
        )
    }

    /**
     * 选择照片 - 核心方法
     */
    fun selectPhoto(
        photo: Photo,
        sourceType: PhotoSourceType,
        sourceLabel: String? = null,
        defaultDisplayOrder: Int = -1
    ) {
        // Order of checks: duplicate by URI first, then the limit, and only then is a new item
        // built.
        val currentState = _uiState.value

        // 检查是否已选择
        if (isPhotoSelected(photo)) {
            // Matching is by URI, so a different Photo object with the same URI counts as already
            // selected.
            logWarn { "照片已选中: ${photo.id}" }
            return
        }

        // 检查选择限制
        if (currentState.selectedItems.size >= currentState.maxSelection) {
            // The limit message comes from a string resource read through the app context, and
            // showMessage clears it two seconds later.
            showMessage(context.getString(2131886735))
            logWarn { "已达到最大选择数量限制: ${currentState.maxSelection}" }
            return
        }

        // 新序号为当前最大序号加一
        val photoOrder = currentState.selectedItems.maxOfOrNull { it.displayOrder }
        // Example: orders [1, 2] give 3, and an empty list gives 1. Deselection renumbers to 1..n,
        // so after any deselection this equals size + 1.
        val targetDisplayOrder = if (photoOrder != null) photoOrder + 1 else 1

        // deselectPhoto leaves cropCache alone, so a crop made before the photo was deselected is
        // reapplied here as a copy of the photo with the cropped URI.
        val cachedCropUri = cropCache[photo.uri]
        val initialCroppedPhoto = cachedCropUri?.let { uri ->
            photo.copy(uri = uri)
        }

        // displayOrder is the position in the selection, while defaultDisplayOrder in PhotoSource
        // records the photo's position in the list it came from.
        val newPhotoSelectionItem = PhotoSelectionItem(
            photo = photo,
            croppedPhoto = initialCroppedPhoto,
            displayOrder = targetDisplayOrder,
            source = PhotoSource(sourceType, sourceLabel, defaultDisplayOrder)
        )

        // 更新数据流
        val newItems = currentState.selectedItems + newPhotoSelectionItem
        // The newly selected photo becomes the preview photo.
        _uiState.value = currentState.copy(
            selectedItems = newItems,
            previewPhoto = photo
        )

        logDebug {
            "选择照片: ${photo.id}, 来源: $sourceType${sourceLabel?.let { "($it)" } ?: ""}, 显示顺序: $targetDisplayOrder"
        }
    }

    /**
     * 取消选择 - 自动重新排序
     */
    fun deselectPhoto(photo: Photo) {
        // Filtering by URI and then renumbering by index means removing order 2 from [1, 2, 3]
        // gives [1, 2], with the former 3 now numbered 2. previewPhoto is not cleared, so
        // getPreviewState may then report an unselected preview.
        val currentState = _uiState.value

        // 移除照片并重新排序
        val newItems = currentState.selectedItems.filter { it.photo.uri != photo.uri }
            .mapIndexed { index, item ->
                item.copy(displayOrder = index + 1) // 重新排序：1, 2, 3, 4...
            }

        _uiState.value = currentState.copy(
            selectedItems = newItems
        )

        logDebug { "取消选择照片: ${photo.id}, 剩余: ${newItems.size}" }
    }

    /**
     * 处理照片选择/取消选择的统一入口
     *
     * @param displayOrder 照片在来源列表中的位置，记录在 PhotoSource 中
     */
    fun handlePhotoSelection(
        photo: Photo,
        isSelected: Boolean,
        sourceType: PhotoSourceType,
        sourceLabel: String? = null,
        displayOrder: Int = -1
    ) {
        // isSelected is the state the caller wants the photo to end up in, not its current state.
        logDebug {
            "处理照片选择: photo=${photo.id}, isSelected=$isSelected, sourceType=$sourceType, itemIndex=$displayOrder"
        }

        if (isSelected) {
            // The source-list position is passed on as defaultDisplayOrder; the selection number
            // is worked out inside selectPhoto.
            selectPhoto(photo, sourceType, sourceLabel, displayOrder)
        } else {
            deselectPhoto(photo)
        }
    }

    /**
     * 设置预览照片
     */
    fun setPreviewPhoto(photo: Photo) {
        // Any photo can be previewed, whether or not it is selected.
        _uiState.value = _uiState.value.copy(previewPhoto = photo)
        logDebug { "设置预览照片: ${photo.id}" }
    }

    /**
     * 清除消息
     */
    fun clearMessage() {
        _uiState.value = _uiState.value.copy(message = null)
    }

    /**
     * 显示消息
     */
    fun showMessage(message: String) {
        // The coroutine runs in viewModelScope and is cancelled with the ViewModel. After 2000 ms
        // it clears whatever message is present at that moment.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(message = message)
            delay(2000) // 2秒后自动清除
            _uiState.value = _uiState.value.copy(message = null)
        }
    }

    /**
     * 重置选择状态
     */
    fun resetSelection() {
        val currentState = _uiState.value
        // Only selection, preview and message are reset; limits, album, tab and transition flags
        // stay as they are.
        _uiState.value = currentState.copy(
            selectedItems = emptyList(),
            previewPhoto = null,
            message = null
        )
        // With the cache cleared, a photo picked again after a reset starts without a crop.
        cropCache.clear()
        logDebug { "重置选择状态" }
    }

    /**
     * 确认选择完成
     * 通过 selectionCompleted 发出选择的照片
     */
    fun confirmSelection() {
        // Items stay in list order, which appending and renumbering keep in displayOrder order.
        val finalPhotos = _uiState.value.selectedItems.map { item ->
            item.croppedPhoto ?: item.photo // 优先使用裁剪后的照片，否则使用原始照片
        }

        if (finalPhotos.isEmpty()) {
            // An empty selection emits nothing and shows a fixed message through the same
            // two-second path.
            showMessage("请选择至少一张照片")
            return
        }

        // emit can suspend until collectors receive the list, so it runs in a coroutine and this
        // method returns at once.
        viewModelScope.launch {
            _selectionCompleted.emit(finalPhotos)
        }

        logDebug { "确认选择: ${finalPhotos.size}张照片" }
    }

    /**
     * 获取已选择的原始照片列表
     */
    fun getSelectedPhotos(): List<Photo> {
        // Unlike confirmSelection, this returns the original photos and ignores any crops.
        return _uiState.value.selectedItems.map { item ->
            item.photo
        }
    }

  /**
     * 获取照片的显示序号
     * @param photo 照片
     * @return 显示序号，未选择返回null
     */
    fun getPhotoOrder(photo: Photo): Int? {
        // Lookup is by URI; a photo that is not selected gives null.
        return _uiState.value.selectedItems.find {
            it.photo.uri == photo.uri
        }?.displayOrder
    }

    /**
     * 检查照片是否已选择
     */
    fun isPhotoSelected(photo: Photo): Boolean {
        return _uiState.value.selectedItems.any { it.photo.uri == photo.uri }
    }

    /**
     * 检查照片是否有裁剪结果
     */
    fun isPhotoCropped(photo: Photo): Boolean {
        // This reads the cache, not selectedItems, so a deselected photo that was cropped earlier
        // still reports true.
        return cropCache.containsKey(photo.uri)
    }

    /**
     * 获取预览照片的状态信息
     */
    fun getPreviewState(): PhotoPreviewState {
        // Worked out from the current snapshot on every call; nothing here is stored.
        val currentState = _uiState.value
        val previewPhoto = currentState.previewPhoto
        val selectedItem = previewPhoto?.let { photo ->
            currentState.selectedItems.find { it.photo.uri == photo.uri }
        }
        val isSelected = selectedItem != null

        // Example: maxSelection 3 with two selected and an unselected preview gives displayIndex 3
        // and canSelect true. With three selected, canSelect is true only if the preview is one of
        // them. inputGuideIndex and inputGuideText are fixed values.
        return PhotoPreviewState(
            isSelected = isSelected,
            selectionOrder = selectedItem?.displayOrder,
            inputGuideIndex = 0,
            inputGuideText = "Select",
            // The generic picker has no input guide: the badge shows the photo's own order, or the
            // slot it would take next.
            displayIndex = selectedItem?.displayOrder ?: (currentState.selectedItems.size + 1),
            canSelect = currentState.selectedItems.size < currentState.maxSelection || isSelected,
            displayUri = previewPhoto?.uri
        )
    }

    /**
     * 更新照片的裁剪结果
     * @param originalPhoto 原始照片
     * @param croppedUri 裁剪后的URI
     */
    fun updatePhotoCrop(originalPhoto: Photo, croppedUri: Uri) {
        // The cache is always updated, but the state changes only if the photo is currently
        // selected. An unselected photo picks up the crop later, through selectPhoto.
        val currentState = _uiState.value

        // 更新缓存
        cropCache[originalPhoto.uri] = croppedUri
        logDebug { "裁剪缓存更新: ${originalPhoto.id} -> $croppedUri" }

        val selectedIndex = currentState.selectedItems.indexOfFirst {
            it.photo.uri == originalPhoto.uri
        }

        if (selectedIndex != -1) {
            // croppedPhoto keeps every field of the original photo except the URI.
            val existingPhotoSelectionItem = currentState.selectedItems[selectedIndex]

            // 更新 PhotoSelectionItem 的裁剪照片
            val updatedItem = existingPhotoSelectionItem.copy(
                croppedPhoto = existingPhotoSelectionItem.photo.copy(uri = croppedUri)
            )

            // A new list is written, so the list in the previous snapshot is left unchanged.
            val newSelectedItems = currentState.selectedItems.toMutableList()
            newSelectedItems[selectedIndex] = updatedItem

            _uiState.value = currentState.copy(
                selectedItems = newSelectedItems
            )

            logDebug { "更新裁剪照片（已选中项）: ${originalPhoto.id}" }
        }

    }

    fun setSelectedTabIndex(tabIndex: Int) {
        // Any Int is stored as given; the value is not checked against the number of tabs.
        _uiState.value = _uiState.value.copy(selectedTabIndex = tabIndex)
        logDebug { "设置Tab索引: $tabIndex" }
    }

    /**
     * Replaces the album's photo list entirely; canLoadMore defaults to false, so a caller that
     * expects more pages must pass true.
     */
    fun setSelectedAlbum(
        album: com.zaldavo.goglowai.data.Album,
        photos: List<Photo>,
        canLoadMore: Boolean = false,
        isLoadingMore: Boolean = false
    ) {
        _uiState.value = _uiState.value.copy(
            selectedAlbum = album,
            albumPhotos = photos,
            isAlbumLoadingMore = isLoadingMore,
            canLoadMoreAlbum = canLoadMore
        )
        logDebug { "设置选中相册: ${album.name}, 照片数量: ${photos.size}" }
    }

    /**
     * Duplicates are removed by URI and the first occurrence is kept. Example: [a, b] plus [b, c]
     * gives [a, b, c].
     */
    fun appendAlbumPhotos(photos: List<Photo>, canLoadMore: Boolean) {
        val currentState = _uiState.value
        val combined = currentState.albumPhotos + photos
        val unique = combined.distinctBy { it.uri }
        // isAlbumLoadingMore is not changed here, so the caller also has to call
        // setAlbumLoadingMore(false).
        _uiState.value = currentState.copy(
            albumPhotos = unique,
            canLoadMoreAlbum = canLoadMore
        )
        logDebug { "追加相册照片: +${photos.size}, 当前数量: ${unique.size}" }
    }

    fun setAlbumLoadingMore(isLoading: Boolean) {
        _uiState.value = _uiState.value.copy(isAlbumLoadingMore = isLoading)
    }

    fun clearAlbumState() {
        // Returns the album fields to their defaults, including canLoadMoreAlbum set to true.
        _uiState.value = _uiState.value.copy(
            selectedAlbum = null,
            albumPhotos = emptyList(),
            isAlbumLoadingMore = false,
            canLoadMoreAlbum = true
        )
        logDebug { "清空相册状态" }
    }

    /**
     * 标记从预览页面返回，同时标记共享元素动画已执行
     */
    fun markReturningFromPreview() {
        // These are two separate writes, so a collector may briefly see only
        // isReturningFromPreview set.
        _uiState.value = _uiState.value.copy(isReturningFromPreview = true)
        _uiState.value = _uiState.value.copy(sharedAnimated = true)
    }

    fun markReturningFromPreview(value: Boolean) {
        // This overload changes only isReturningFromPreview and leaves sharedAnimated as it is.
        _uiState.value = _uiState.value.copy(isReturningFromPreview = value)
    }

    /**
     * 标记共享元素转场动画是否已执行过
     */
    fun markSharedAnimated(value: Boolean) {
        _uiState.value = _uiState.value.copy(sharedAnimated = value)
    }

    /**
     * 重置单张照片的裁剪结果，恢复为原始照片
     */
    fun resetPhotoCrop(photo: Photo) {
            // Removing the cache entry means that selecting the photo again later also gives no
            // crop.
            val currentState = _uiState.value

            // 1. 从缓存中移除
            cropCache.remove(photo.uri)
            logDebug { "裁剪缓存清除: ${photo.id}" }

            // 2. 更新 selectedItems 中对应的项
            val selectedIndex = currentState.selectedItems.indexOfFirst {
                it.photo.uri == photo.uri
            }

            // A photo that is not selected only loses its cache entry; the state is left
            // unchanged.
            if (selectedIndex != -1) {
                val existingPhotoSelectionItem = currentState.selectedItems[selectedIndex]

                // 将 croppedPhoto 设置为 null，表示这张照片的任何裁剪都已失效
                val updatedItem = existingPhotoSelectionItem.copy(croppedPhoto = null)

                val newSelectedItems = currentState.selectedItems.toMutableList()
                newSelectedItems[selectedIndex] = updatedItem

                _uiState.value = currentState.copy(
                    selectedItems = newSelectedItems
                )

                logDebug { "重置裁剪照片（已选中项）: ${photo.id}" }
            }
        }

}

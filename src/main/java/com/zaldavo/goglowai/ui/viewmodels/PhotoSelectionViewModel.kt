/*
 * Holds the state of a photo picker in one immutable PhotoSelectionUiState published through a
 * StateFlow, and each mutator reads the current value, builds a copy and writes it back. Selection
 * runs through selectPhoto and deselectPhoto, reached directly or through handlePhotoSelection,
 * handleRecentPhotoSelection and the compatibility wrappers. Together they keep selectedItems, the
 * current input guide slot, the preview photo and the bottom sheet flag in step. A private
 * cropCache keyed by original URI sits outside the flow and is not touched by deselection, so a
 * reselected photo gets its crop back. initialize sets the limit and template before selection
 * starts, and calling markReturningFromPreview first makes that initialize keep the existing
 * selection.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoPreviewState
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.data.Template
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * Hilt supplies the application Context, which this class uses only to resolve the localized limit
 * message in selectPhoto.
 */
@HiltViewModel
class PhotoSelectionViewModel @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: android.content.Context
) : ViewModel() {
    /**
     * All screen state lives in this one value; because StateFlow drops assignments equal to the
     * current value, collectors only see copies that actually differ.
     */
    private val _uiState = MutableStateFlow(PhotoSelectionUiState())
    val uiState = _uiState.asStateFlow()
    
    // Maps original photo URI to cropped photo URI
    private val cropCache = mutableMapOf<android.net.Uri, android.net.Uri>()

    // 兼容性属性
    val selectedPhotos: StateFlow<Set<String>> = MutableStateFlow<Set<String>>(emptySet())
    val selectedCount: StateFlow<Int> = MutableStateFlow(0)
    val selectedPhoto: StateFlow<Photo?> = MutableStateFlow<Photo?>(null)
    val selectedPhotoObjects: StateFlow<List<Photo>> = MutableStateFlow<List<Photo>>(emptyList())

    init {
        // 持续收集 UI 状态
        viewModelScope.launch {
            // The collector runs until viewModelScope is cancelled when the ViewModel is cleared,
            // because collecting a StateFlow never completes on its own.
            _uiState.collect { }
        }
    }

    // 应用是否为可调试版本（结果会被缓存）
    private fun isDebuggable(): Boolean {
        // The result is shared through DebugFlags, so whichever caller asks first decides it; if
        // appContext is still null at that moment, false is cached and later calls here return
        // false unless something else clears the cache.
        DebugFlags.cachedDebuggable?.let { return it }
        val appContext = DebugFlags.appContext
        // Tests the FLAG_DEBUGGABLE bit of the manifest flags; any nonzero result means the build
        // is debuggable.
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.cachedDebuggable = debuggable
        return debuggable
    }
    
    /**
     * 已废弃的兼容性方法，仅记录日志
     */
    fun addSelectedPhotoObject(photo: com.zaldavo.goglowai.data.Photo) {
        // 这个方法现在不需要实现，因为我们使用 selectPhoto 方法
        if (isDebuggable()) {
            Log.d("PhotoSelectionViewModel", "addSelectedPhotoObject已废弃，请使用selectPhoto方法")
        }
    }
    
    /**
     * 移除选中的照片（兼容性方法）
     */
    fun removeSelectedPhotoObject(photo: com.zaldavo.goglowai.data.Photo) {
        // deselectPhoto matches by URI, so a different Photo instance with the same URI is removed
        // too.
        deselectPhoto(photo)
    }
    
    /**
     * 已废弃的兼容性方法，仅记录日志
     */
    fun setSelectedPhotoObjects(photos: List<com.zaldavo.goglowai.data.Photo>) {
        // 这个方法现在不需要实现，因为我们使用 selectedItems
        if (isDebuggable()) {
            Log.d("PhotoSelectionViewModel", "setSelectedPhotoObjects已废弃，请使用selectPhoto方法逐个添加")
        }
    }
    
    /**
     * 清空选中的照片列表（兼容性方法）
     */
    fun clearSelectedPhotoObjects() {
        // resetSelection also empties the crop cache, not just the selected items.
        resetSelection()
    }
    
    /**
     * Uses isReturningFromPreview to choose between a full reset and a light update. On a fresh
     * entry the whole state is rebuilt from defaults, keeping only sharedAnimated, and the crop
     * cache is emptied. When returning from preview, the selection, crops and slot stay as they
     * are, and only the limit and template are replaced. The flag is then cleared, so the
     * following initialize resets again.
     */
    fun initialize(maxPhotos: Int, template: Template?) {
        val cur = _uiState.value
        val isFromPreview = cur.isReturningFromPreview
        if (!isFromPreview) {
            cropCache.clear()
            
            // 多图选择且提示词没有 input_guide 时为高级场景自由选择模式
            val advancedMode = maxPhotos > 1 && template?.input?.inputGuide.isNullOrEmpty()

            // Example: calling initialize(3, t) after picking two photos without a preview round
            // trip drops both photos and puts the guide slot back to 0. Message, scroll request,
            // album and tab state go back to their defaults as well.
            _uiState.value = PhotoSelectionUiState(
                maxSelectedPhotos = maxPhotos,
                template = template,
                sharedAnimated = cur.sharedAnimated
            )
        } else {
            // Clearing the flag here makes the return from preview count once; it does not carry
            // over to later entries.
            _uiState.value = cur.copy(
                maxSelectedPhotos = maxPhotos,
                template = template,
                isReturningFromPreview = false
            )
        }
        
        if (isDebuggable()) {
            Log.d(
                "PhotoSelectionViewModel",
                "初始化配置: maxSelectedPhotos=$maxPhotos, template=${template?.name}, shouldReset=${!isFromPreview}, currentInputGuideIndex=${_uiState.value.currentInputGuideIndex}"
            )
        }
    }

    fun clearSelectedPhoto() {
        _uiState.value = _uiState.value.copy(previewPhoto = null)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "清除预览照片")
    }

    /**
     * Also sets sharedAnimated, which is the one field that initialize carries across a full
     * reset.
     */
    fun markReturningFromPreview() {
        _uiState.value = _uiState.value.copy(isReturningFromPreview = true)
        _uiState.value = _uiState.value.copy(sharedAnimated = true)
    }

    /**
     * Unlike the no-argument overload, this leaves sharedAnimated alone; passing false makes the
     * next initialize reset everything.
     */
    fun markReturningFromPreview(value: Boolean) {
        _uiState.value = _uiState.value.copy(isReturningFromPreview = value)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "设置从预览页面返回状态: $value")
    }

    fun markSharedAnimated(value: Boolean) {
        _uiState.value = _uiState.value.copy(sharedAnimated = value)
    }
    
    /**
     * The write runs in a coroutine on viewModelScope, so it reads the state at the moment it runs
     * and does nothing once the ViewModel is cleared.
     */
    fun clearMessage() { viewModelScope.launch { _uiState.value = _uiState.value.copy(message = null) } }

    /**
     * selectPhoto passes a localized resource string here, while canSelectMorePhotos passes fixed
     * English text.
     */
    fun showMessage(message: String) { viewModelScope.launch { _uiState.value = _uiState.value.copy(message = message) } }

    /**
     * Unlike initialize, this also resets sharedAnimated and the preview flag, along with the
     * album and tab fields.
     */
    fun clearAll() {
        _uiState.value = PhotoSelectionUiState()
        cropCache.clear()
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "清理所有状态（包括裁剪缓存）")
    }
    
    /**
     * No bounds check is made; an index outside the template's guide list makes
     * getPreviewPhotoState fall back to the text "Select".
     */
    fun switchToInputGuideIndex(index: Int) {
        _uiState.value = _uiState.value.copy(currentInputGuideIndex = index)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "切换到引导索引: $index")
    }

    /**
     * 选择照片（增强版）
     * @param photo 照片对象
     * @param sourceType 照片来源类型
     * @param albumName 相册名称（相册照片时使用）
     * @param albumIndex 相册中的位置索引（从0开始）
     */
    fun selectPhoto(
        photo: Photo,
        sourceType: PhotoSourceType,
        albumName: String? = null,
        replaceCurrent: Boolean = false,
        albumIndex: Int = -1
    ) {
        // Rejects a photo that is already selected (matched by URI) and any selection beyond the
        // limit. It then builds the item with a display order, any cached crop and, in replace
        // mode, the current guide slot. Display order example: with orders 1 and 3 present,
        // appending gives 4, because orders are never renumbered after removals. In replace mode
        // with slot 2, the order is 3.
        val cur = _uiState.value
        
        // 检查是否已经选择了这张照片
        if (isPhotoSelected(photo)) {
            if (isDebuggable()) Log.w("PhotoSelectionViewModel", "照片已选中: ${photo.id}")
            return
        }
        
        // 检查是否达到最大选择数量
        val limit = cur.maxSelectedPhotos
        // The default limit is 1 until initialize runs. The count includes the item that replace
        // mode would drop further down, so a full list rejects a replacement as well.
        if (cur.selectedItems.size >= limit) {
            val message = context.getString(R.string.photo_limit_exceeded)
            showMessage(message)
            if (isDebuggable()) Log.w("PhotoSelectionViewModel", "已达到最大选择数量限制: ${cur.maxSelectedPhotos}")
            return
        }
        
        // 分配新的显示顺序：替换当前引导项时使用 currentInputGuideIndex+1，否则使用当前最大序号+1
        val newDisplayOrder = if (replaceCurrent) {
            // In replace mode the display order equals the slot number plus one, so it follows the
            // slot rather than the order of picking.
            cur.currentInputGuideIndex + 1
        } else {
            // An empty list gives 0 here, so the first appended photo gets order 1.
            val maxOrder = cur.selectedItems.mapNotNull { it.displayOrder }.maxOrNull() ?: 0
            maxOrder + 1
        }
        
        // 检查是否已经有裁剪缓存
        val cachedCroppedUri = cropCache[photo.uri]
        // A crop made earlier for this original URI is reattached, including one kept from a
        // previous selection of the same photo.
        val croppedPhoto = cachedCroppedUri?.let { photo.copy(uri = it) }
        
        // 创建新的选择项
        val newSelection = PhotoSelectionItem(
            photo = photo,
            croppedPhoto = croppedPhoto,
            displayOrder = newDisplayOrder,
            inputGuideIndex = if (replaceCurrent) cur.currentInputGuideIndex else null,
            source = com.zaldavo.goglowai.data.PhotoSource(
                sourceType = sourceType,
                albumName = albumName,
                gridItemIndex = albumIndex
            )
        )
        
        // 更新选择列表
        val baseList = if (replaceCurrent) {
            // 同一编号下仅保留一张
            cur.selectedItems.filter { it.inputGuideIndex != cur.currentInputGuideIndex }
        } else cur.selectedItems
        // Example: slots 0 and 1 are filled and the current slot is 1; replacing removes the old
        // slot-1 item and appends the new one at the end of the list.
        val updatedSelection = baseList + newSelection

        // The next slot is the first guide index that has no item, or 0 when every slot is filled
        // or the template has no guide. Example: with three guides, a fill of slot 0 while slot 2
        // is taken moves the cursor to 1.
        val nextIndex = if (replaceCurrent) findNextEmptyGuideIndex(updatedSelection, cur.template) else cur.currentInputGuideIndex
        // The bottom sheet is shown exactly when the list reaches the limit; any later change to
        // the list recomputes this flag.
        val showBottom = updatedSelection.size == cur.maxSelectedPhotos
        // previewPhoto takes the original photo, not the crop; getPreviewPhotoState resolves the
        // crop when it builds the preview.
        _uiState.value = cur.copy(
            selectedItems = updatedSelection,
            currentInputGuideIndex = nextIndex,
            previewPhoto = photo,
            showGenerateBottomSheet = showBottom
        )
        
        if (isDebuggable()) {
            val albumSuffix = if (albumName != null) "($albumName)" else ""
            Log.d(
                "PhotoSelectionViewModel",
                "选择照片: ${photo.id}, 来源: $sourceType$albumSuffix, 显示顺序: $newDisplayOrder"
            )
        }
    }

    /**
     * 取消选择照片
     */
    fun deselectPhoto(photo: Photo) {
        // Every item sharing the URI is removed. The cursor jumps to the removed item's slot so
        // the next replacement fills that gap. If the item had no slot or was not found, the
        // cursor stays where it was.
        val cur = _uiState.value
        val removed = cur.selectedItems.find { it.photo.uri == photo.uri }
        val updatedSelection = cur.selectedItems.filter { it.photo.uri != photo.uri }
        // 优先跳转到被移除项所在的输入引导编号
        val targetIndex = removed?.inputGuideIndex ?: cur.currentInputGuideIndex
        // The crop cache is deliberately left alone, so selecting this photo again restores its
        // crop.
        val showBottom = updatedSelection.size == cur.maxSelectedPhotos
        _uiState.value = cur.copy(selectedItems = updatedSelection, currentInputGuideIndex = targetIndex, showGenerateBottomSheet = showBottom)
        
        if (isDebuggable()) {
            Log.d(
                "PhotoSelectionViewModel",
                "取消选择照片: ${photo.id}, 剩余: ${updatedSelection.size}, 切换到引导索引: $targetIndex"
            )
        }
    }

    /**
     * 获取照片的显示顺序
     */
    fun getPhotoOrder(photo: Photo): Int? {
        val cur = _uiState.value
        // Returns null when the photo is not selected.
        return cur.selectedItems.find { it.photo.uri == photo.uri }?.displayOrder
    }

    /**
     * 获取照片的来源信息
     */
    fun getPhotoSource(photo: Photo): com.zaldavo.goglowai.data.PhotoSource? {
        val cur = _uiState.value
        return cur.selectedItems.find { it.photo.uri == photo.uri }?.source
    }

    /**
     * 获取照片的选择项信息
     */
    fun getPhotoSelectionItem(photo: Photo): PhotoSelectionItem? {
        val cur = _uiState.value
        return cur.selectedItems.find { it.photo.uri == photo.uri }
    }

    /**
     * 是否还能选择该照片（已选中或未达到最大可选数量）
     */
    fun canSelectMorePhotos(photo: Photo): Boolean {
        // Only checks the limit and never selects anything. An already selected photo passes even
        // when the list is full, because tapping it would deselect rather than add.
        val cur = _uiState.value
        val isSelected = isPhotoSelected(photo)
        if (!isSelected && cur.selectedItems.size >= cur.maxSelectedPhotos) {
            showMessage("Maximum picture limit reached. Please delete some before selecting more.")
            if (isDebuggable()) Log.w("PhotoSelectionViewModel", "已达到最大选择数量限制: ${cur.maxSelectedPhotos}")
            return false
        }
        return true
    }

    fun getSelectedPhotosBySource(sourceType: PhotoSourceType): List<PhotoSelectionItem> {
        val cur = _uiState.value
        // The filter keeps the current list order, which is the order of insertion, not
        // displayOrder.
        return cur.selectedItems.filter { it.source.sourceType == sourceType }
    }
    
    // Helper function to find the next empty guide index
    private fun findNextEmptyGuideIndex(selectedItems: List<PhotoSelectionItem>, template: Template?): Int {
        // With a null template or no guide the loop runs zero times, so the result is 0.
        for (i in 0 until (template?.input?.inputGuide?.size ?: 0)) {
            if (selectedItems.none { it.inputGuideIndex == i }) return i
        }
        return 0
    }
    
    fun handleItemClick(index: Int) {
        // Does the same as switchToInputGuideIndex and likewise leaves the index unvalidated.
        _uiState.value = _uiState.value.copy(currentInputGuideIndex = index)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "item点击: currentInputGuideIndex=$index")
    }
    
    /**
     * 根据选中状态处理照片选择或取消选择
     */
    fun handlePhotoSelection(
        photo: Photo,
        isSelected: Boolean,
        sourceType: PhotoSourceType,
        albumName: String? = null,
        albumIndex: Int = -1
    ) {
        if (isDebuggable()) {
            Log.d(
                "PhotoSelectionViewModel",
                "处理照片选择: photo=${photo.id}, isSelected=$isSelected, sourceType=$sourceType, itemIndex=$albumIndex"
            )
        }
        // Selections made here are always appended and get a null guide index, so
        // getPhotoAtGuideIndex and removeFromInputGuide never find them.
        if (isSelected) {
            selectPhoto(photo, sourceType, albumName, replaceCurrent = false, albumIndex = albumIndex)
        } else {
            deselectPhoto(photo)
        }
    }
    
    fun handleRecentPhotoSelection(photo: Photo, isSelected: Boolean) {
        if (isDebuggable()) {
            Log.d("PhotoSelectionViewModel", "处理最近照片选择: photo=${photo.id}, isSelected=$isSelected")
        }
        
        if (isSelected) {
            val cur = _uiState.value
            // Check if this is advanced mode (no input_guide configured and template with multiple max photos)
            val hasInputGuide = cur.maxSelectedPhotos > 1 && 
                (cur.template?.input?.inputGuide?.isNotEmpty() == true)
            
            selectPhoto(photo, PhotoSourceType.RECENT_PHOTOS, replaceCurrent = hasInputGuide)
        } else {
            deselectPhoto(photo)
        }
    }

    /**
     * 处理照片裁剪
     */
    fun updatePhotoCrop(originalPhoto: Photo, croppedUri: android.net.Uri) {
        // The cache is written even for an unselected photo, so a later selectPhoto picks up the
        // crop. Only the first item with a matching URI is rewritten, and the cropped copy keeps
        // every other Photo field.
        val cur = _uiState.value
        
        // 1. 更新缓存
        cropCache[originalPhoto.uri] = croppedUri
        
        if (isDebuggable()) {
            Log.d("PhotoSelectionViewModel", "裁剪缓存更新: ${originalPhoto.id} -> $croppedUri")
        }
        
        // 2. 更新当前选中项（如果存在）
        val selectedItemIndex = cur.selectedItems.indexOfFirst { it.photo.uri == originalPhoto.uri }
        if (selectedItemIndex != -1) {
            val item = cur.selectedItems[selectedItemIndex]
            val updatedItem = item.copy(
                croppedPhoto = item.photo.copy(uri = croppedUri)
            )
            
            val updatedList = cur.selectedItems.toMutableList()
            updatedList[selectedItemIndex] = updatedItem
            
            _uiState.value = cur.copy(selectedItems = updatedList)
            if (isDebuggable()) {
                Log.d("PhotoSelectionViewModel", "更新裁剪照片（已选中项）: ${originalPhoto.id}")
            }
        }
    }

    /**
     * 重置照片裁剪
     */
    fun resetPhotoCrop(photo: Photo) {
        // Clears both places a crop can live, the cache and the selected item, so that
        // getPreviewPhotoState falls back to the original URI.
        val cur = _uiState.value

        // 1. 移除缓存
        cropCache.remove(photo.uri)

        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "裁剪缓存清除: ${photo.id}")

        // 2. 更新当前选中项
        val selectedItemIndex = cur.selectedItems.indexOfFirst { it.photo.uri == photo.uri }
        if (selectedItemIndex != -1) {
            val item = cur.selectedItems[selectedItemIndex]
            val updatedItem = item.copy(croppedPhoto = null)

            val updatedList = cur.selectedItems.toMutableList()
            updatedList[selectedItemIndex] = updatedItem

            _uiState.value = cur.copy(selectedItems = updatedList)
            if (isDebuggable()) Log.d("PhotoSelectionViewModel", "重置裁剪照片（已选中项）: ${photo.id}")
        }
    }

    fun isPhotoCropped(photo: Photo): Boolean {
        // This reads the cache and not the selection, so it is also true for an unselected photo
        // that was cropped earlier in the session.
        return cropCache.containsKey(photo.uri)
    }

    fun isPhotoSelected(photo: Photo): Boolean {
        val cur = _uiState.value
        return cur.selectedItems.any { it.photo.uri == photo.uri }
    }

    fun isPhotoSelected(photoUri: String): Boolean {
        val cur = _uiState.value
        // The string must equal Uri.toString() exactly; another encoding of the same resource will
        // not match.
        return cur.selectedItems.any { it.photo.uri.toString() == photoUri }
    }
    
    fun getPhotoAtGuideIndex(guideIndex: Int): Photo? {
        val cur = _uiState.value
        // Only items placed with replaceCurrent carry a guide index, so appended photos are never
        // returned here.
        return cur.selectedItems.find { it.inputGuideIndex == guideIndex }?.photo
    }
    
    /**
     * The photo does not need to be selected; the preview state then reports isSelected false.
     */
    fun setPreviewPhoto(photo: Photo) {
        val cur = _uiState.value
        _uiState.value = cur.copy(previewPhoto = photo)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "设置预览照片: ${photo.id}")
    }

    fun setSelectedPhoto(photo: Photo) {
        // 兼容旧API，等价于设置预览照片
        setPreviewPhoto(photo)
    }
    
    fun setShowGenerateBottomSheet(show: Boolean) {
        val cur = _uiState.value
        _uiState.value = cur.copy(showGenerateBottomSheet = show)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "设置生成底部弹窗: show=$show")
    }
    
    /**
     * Keeps the limit, template, album, tab and preview flags, but empties the crop cache along
     * with the selection.
     */
    fun resetSelection() {
        val cur = _uiState.value
        _uiState.value = cur.copy(
            selectedItems = emptyList(),
            currentInputGuideIndex = 0,
            previewPhoto = null,
            showGenerateBottomSheet = false
        )
        cropCache.clear()
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "重置选择状态（包括裁剪缓存）")
    }
    
    fun handleRemoveImage(guideIndex: Int) {
        removeFromInputGuide(guideIndex)
    }

    /**
     * 从输入引导中移除照片，但保持显示顺序
     */
    fun removeFromInputGuide(guideIndex: Int) {
        val cur = _uiState.value
        // Removes only the items bound to this slot and leaves the display orders of the others
        // untouched. The cursor moves to the freed slot, and the sheet is hidden because the list
        // is now below the limit.
        val updatedSelection = cur.selectedItems.filter { it.inputGuideIndex != guideIndex }
        _uiState.value = cur.copy(selectedItems = updatedSelection, currentInputGuideIndex = guideIndex, showGenerateBottomSheet = false)
        
        if (isDebuggable()) {
            Log.d("PhotoSelectionViewModel", "移除引导索引 $guideIndex 的照片, 剩余: ${updatedSelection.size}")
        }
    }

    /**
     * 获取当前选中引导项的预览状态
     */
    fun getPreviewPhotoState(): PhotoPreviewState {
        // Builds the preview from previewPhoto: the selected item with the same URI, the slot and
        // its guide text, and the URI to display. Example: an unselected preview with cursor 1 and
        // guides [A, B] gives text B and displayIndex 2. canSelect is then true only while size is
        // below the limit.
        val currentState = _uiState.value
        val previewPhotoURI = currentState.previewPhoto
        
        // 直接从 UI 状态中查找选择项信息
        val selectedItem = previewPhotoURI?.let { photo ->
            currentState.selectedItems.find { it.photo.uri == photo.uri }
        }
        
        // Logic for determining the photo to show
        val photoToShow = when {
            // The URI priority is the cached crop, then the item's crop, then the original. The
            // cache wins because it is updated even for photos that are not selected.
            previewPhotoURI != null -> cropCache[previewPhotoURI.uri] ?: selectedItem?.croppedPhoto?.uri ?: previewPhotoURI.uri
            else -> null
        }
        
        val isSelected = selectedItem != null
        val displayOrder = selectedItem?.displayOrder
        val inputGuideIndex = selectedItem?.inputGuideIndex ?: currentState.currentInputGuideIndex
        val inputGuideName = currentState.template?.input?.inputGuide?.getOrNull(inputGuideIndex) ?: "Select"
        val positionNumber = inputGuideIndex + 1
        // A selected photo always reports canSelect true, since acting on it would deselect.
        val canSelectMore = currentState.selectedItems.size < currentState.maxSelectedPhotos || isSelected
        val isCropped = (previewPhotoURI != null && cropCache.containsKey(previewPhotoURI.uri)) || 
                       selectedItem?.croppedPhoto != null

        return PhotoPreviewState(
            isSelected = isSelected,
            selectionOrder = displayOrder,
            inputGuideIndex = inputGuideIndex,
            inputGuideText = inputGuideName,
            displayIndex = positionNumber,
            canSelect = canSelectMore,
            isCropped = isCropped,
            displayUri = photoToShow
        )
    }
    
    /**
     * 请求滚动到已选择的照片位置
     * @param selectedPhotoItemIndex 已选照片在 selectedPhotoItems 列表中的索引
     * @param isPhotosLoaded 照片是否已加载完成
     * @param density 用于把 48dp 的 Tab 高度换算为像素
     */
    fun requestScrollToSelectedPhoto(
        selectedPhotoItemIndex: Int,
        isPhotosLoaded: Boolean,
        density: Float
    ) {
        // A negative index means the photo was not found, so no request is stored.
        if (selectedPhotoItemIndex < 0) {
            if (isDebuggable()) {
                Log.d("PhotoSelectionViewModel", "无效的照片索引: $selectedPhotoItemIndex，跳过滚动")
            }
            return
        }
        
        val cur = _uiState.value
        val template = cur.template
        
        DebugFlags.log("PhotoSelectionViewModel") {
            "开始计算滚动位置: selectedPhotoItemIndex=$selectedPhotoItemIndex, template=${template?.name}"
        }
        
        // The index is shifted by one cell and then divided into rows of three. Example: index 4
        // becomes 5, which is row 1; with photos loaded two header items come first, so the target
        // is 3.
        val allItemsIndex = selectedPhotoItemIndex + 1
        val chunkRowIndex = allItemsIndex / 3
        DebugFlags.log("PhotoSelectionViewModel") {
            "索引转换: selectedPhotoItemIndex=$selectedPhotoItemIndex → allItemsIndex=$allItemsIndex → chunkRowIndex=$chunkRowIndex"
        }
        
        val headerItemsCount = if (isPhotosLoaded) 2 else 1
        val targetIndex = headerItemsCount + chunkRowIndex
        DebugFlags.log("PhotoSelectionViewModel") {
            "Header计算: isPhotosLoaded=$isPhotosLoaded, headerItemsCount=$headerItemsCount → targetIndex=$targetIndex"
        }
        
        // 以 Tab 高度（px）作为负滚动偏移
        val tabHeightPx = 48 * density
        // toInt truncates before negation. Example: density 2.75 gives 132.0 px and an offset of
        // -132.
        val scrollOffset = -(tabHeightPx.toInt())
        DebugFlags.log("PhotoSelectionViewModel") { "滚动参数: tabHeight=${tabHeightPx}px, scrollOffset=$scrollOffset" }
        
        // The request stays in state until clearScrollRequest. An identical request made before
        // clearing produces an equal state, which StateFlow does not emit again.
        _uiState.value = cur.copy(
            scrollRequest = ScrollRequest(targetIndex, scrollOffset)
        )
        DebugFlags.log("PhotoSelectionViewModel") { "滚动请求已创建: targetIndex=$targetIndex, scrollOffset=$scrollOffset" }
    }
    
    /**
     * 清除滚动请求
     */
    fun clearScrollRequest() {
        val cur = _uiState.value
        _uiState.value = cur.copy(scrollRequest = null)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "滚动请求已清除")
    }
    
    /**
     * 设置选中的 Album
     */
    fun setSelectedAlbum(album: Album, photos: List<Photo>, canLoadMore: Boolean = false, isLoadingMore: Boolean = false) {
        // Replaces the album's photo list outright; use appendAlbumPhotos for later pages.
        val cur = _uiState.value
        _uiState.value = cur.copy(selectedAlbum = album, albumPhotos = photos, isAlbumLoadingMore = isLoadingMore, canLoadMoreAlbum = canLoadMore)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "设置选中相册: ${album.name}, 照片数量: ${photos.size}")
    }
    
    fun appendAlbumPhotos(photos: List<Photo>, canLoadMore: Boolean) {
        val cur = _uiState.value
        // distinctBy keeps the first occurrence of each URI. Example: 100 loaded photos plus a
        // page of 50 whose first 5 overlap gives 145.
        val appended = (cur.albumPhotos + photos).distinctBy { it.uri }
        _uiState.value = cur.copy(albumPhotos = appended, canLoadMoreAlbum = canLoadMore)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "追加相册照片: +${photos.size}, 当前数量: ${appended.size}")
    }
    
    fun setAlbumLoadingMore(loading: Boolean) {
        _uiState.value = _uiState.value.copy(isAlbumLoadingMore = loading)
    }
    
    /**
     * 清除 Album 相关状态
     */
    fun clearAlbumState() {
        val cur = _uiState.value
        // canLoadMoreAlbum goes back to true, matching the state default, so paging can start
        // again for the next album.
        _uiState.value = cur.copy(selectedAlbum = null, albumPhotos = emptyList(), isAlbumLoadingMore = false, canLoadMoreAlbum = true)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "清空相册状态")
    }

    fun setSelectedTabIndex(index: Int) {
        _uiState.value = _uiState.value.copy(selectedTabIndex = index)
        if (isDebuggable()) Log.d("PhotoSelectionViewModel", "设置Tab索引: $index")
    }

    /**
     * Holds the item index and the negative pixel offset computed by requestScrollToSelectedPhoto.
     */
    data class ScrollRequest(val targetIndex: Int, val scrollOffset: Int)

    /**
     * The defaults describe a picker with a limit of one, no template, no selection and no album
     * chosen, which is also the state clearAll restores.
     */
    data class PhotoSelectionUiState(
        val selectedItems: List<PhotoSelectionItem> = emptyList(),
        val currentInputGuideIndex: Int = 0,
        val previewPhoto: Photo? = null,
        val showGenerateBottomSheet: Boolean = false,
        val maxSelectedPhotos: Int = 1,
        val template: Template? = null,
        val isReturningFromPreview: Boolean = false,
        val sharedAnimated: Boolean = false,
        val message: String? = null,
        val scrollRequest: ScrollRequest? = null,
        // Tabs state
        val selectedTabIndex: Int = 0,
        val selectedAlbum: Album? = null,
        val albumPhotos: List<Photo> = emptyList(),
        val isAlbumLoadingMore: Boolean = false,
        val canLoadMoreAlbum: Boolean = true
    )

    companion object {
        const val ALBUM_INITIAL_LOAD_SIZE = 100
        const val ALBUM_PAGE_SIZE = 50
    }
}

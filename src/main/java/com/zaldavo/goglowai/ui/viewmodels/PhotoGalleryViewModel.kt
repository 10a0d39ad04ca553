/*
 * Exposes gallery loading state from a PhotoRepository that this view model owns and ties to
 * viewModelScope. The view model also tracks which media filter is current. A filter change resets
 * the repository before loading, and a load starts only when the repository reports it is neither
 * loaded nor loading. Debug logging is gated by a cached debuggable flag.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classify.PhotoClassifier
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.DebugFlags as DebugLog
import javax.inject.Inject

@HiltViewModel
class PhotoGalleryViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    companion object {
        private const val TAG = "PhotoGalleryViewModel"

        // Logs only when the app is debuggable; the result of the check is cached
        private fun debugLog(message: () -> String) {
            // The debuggable check runs once and is then cached. If appContext is null, false is
            // cached. The message lambda is only evaluated when logging is on.
            val debuggable = DebugLog.debuggable ?: run {
                val appContext = DebugLog.appContext
                val value = appContext != null &&
                        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                DebugLog.debuggable = value
                value
            }
            if (debuggable) {
                Log.d(TAG, message())
            }
        }
    }

    // Classifier
    private val classifier = PhotoClassifier()

    // Delegate to Repository
    val repository = PhotoRepository(context, classifier, viewModelScope)

    // Expose Repository state
    val isPhotosLoaded: StateFlow<Boolean> = repository.isPhotosLoaded
    /**
     * The StateFlows are passed through from the repository, so the UI observes repository state
     * directly.
     */
    val isLoading: StateFlow<Boolean> = repository.isLoading
    val loadError: StateFlow<String?> = repository.loadError
    val allPhotos: StateFlow<List<Photo>> = repository.allPhotos
    val portraitPhotos: StateFlow<List<Photo>> = repository.portraitPhotos

    // Filter mode
    private var currentMediaFilter = GalleryMediaFilter.ALL

    init {
        debugLog { "PhotoGalleryViewModel 创建实例: ${hashCode()}" }
    }

    fun getCurrentMediaFilter(): GalleryMediaFilter = currentMediaFilter

    /**
     * 加载照片（委托给 Repository）
     */
    fun loadPhotos(mediaFilter: GalleryMediaFilter = currentMediaFilter) {
        // The default argument is the current filter, so a call with no argument never resets.
        // Switching to another filter resets first, and the load check below then reads the
        // post-reset state.
        if (currentMediaFilter != mediaFilter) {
            debugLog { "媒体过滤模式变化: $currentMediaFilter -> $mediaFilter，重置仓库状态" }
            currentMediaFilter = mediaFilter
            resetRepository()
        }

        debugLog { "开始加载照片，filter=$currentMediaFilter, isLoaded=${repository.isPhotosLoaded.value}, isLoading=${repository.isLoading.value}" }

        // Both flags are checked so that repeated calls, for example from recomposition, neither
        // reload finished data nor start a second concurrent load.
        if (!repository.isPhotosLoaded.value && !repository.isLoading.value) {
            viewModelScope.launch {
                repository.loadPhotosFromGallery(currentMediaFilter)
            }
        }
    }

    fun loadMorePhotos() {
        // Paging uses the filter the last full load used, so added items match the current mode.
        repository.loadMorePhotos(currentMediaFilter)
    }

    /**
     * 清除错误信息（委托给 Repository）
     */
    fun clearError() {
        repository.clearError()
    }

    /**
     * 重置状态（委托给 Repository）
     */
    fun resetRepository() {
        debugLog { "重置Repository状态" }
        repository.reset()
    }
}

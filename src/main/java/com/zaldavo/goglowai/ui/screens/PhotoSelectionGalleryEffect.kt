/*
 * Watches permission and gallery load state, and decides whether the photo gallery should be
 * loaded, reset, or left alone. The effect restarts whenever any of its five keys changes, and
 * each run reads every State fresh. The branches are checked in order, so a return from preview
 * takes precedence over the permission handling. A denied permission always ends in a repository
 * reset.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import logging.DebugFlags

@Composable
internal fun PhotoSelectionGalleryEffect(
    photoSelectionViewModel: PhotoSelectionViewModel,
    photoGalleryViewModel: PhotoGalleryViewModel,
    hasPermissions: MutableState<Boolean>,
    galleryIsPhotosLoaded: State<Boolean>,
    galleryIsLoading: State<Boolean>,
    galleryLoadError: State<String?>,
    photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>
) {
    // The keys are the values read at composition, not the State objects, so a change in any one
    // of them cancels the running block and starts a new pass.
    LaunchedEffect(
        hasPermissions.value,
        galleryIsPhotosLoaded.value,
        galleryIsLoading.value,
        galleryLoadError.value,
        photoSelectionUiState.value.isReturningFromPreview
    ) {
        DebugFlags.log("PhotoSelectionScreen") {
            "权限状态检查: hasPermissions=${hasPermissions.value}, isPhotosLoaded=${galleryIsPhotosLoaded.value}, isLoading=${galleryIsLoading.value}, loadError=${galleryLoadError.value}, isReturningFromPreview=${photoSelectionUiState.value.isReturningFromPreview}"
        }

        when {
            // 如果刚从预览页面返回，跳过照片重新加载
            photoSelectionUiState.value.isReturningFromPreview -> {
                DebugFlags.log("PhotoSelectionScreen") {
                    returningFromPreviewMessage()
                }
                // If this call flips isReturningFromPreview, that key changes and the effect runs
                // again, and that pass goes on to the permission branches.
                photoSelectionViewModel.markReturningFromPreview(false)
            }

            // 如果权限已授权
            hasPermissions.value -> {
                // 检查是否有错误状态，如果有则重置
                if (galleryLoadError.value != null) {
                    DebugFlags.log("PhotoSelectionScreen") {
                        loadErrorMessage()
                    }
                    photoGalleryViewModel.resetRepository()
                }

                // This guard keeps a second load from starting: a load begins only when nothing is
                // loaded and no load is running. For example, loaded=false and loading=false
                // starts a load filtered to images, while loading=true does nothing.
                if (!galleryIsPhotosLoaded.value && !galleryIsLoading.value) {
                    DebugFlags.log("PhotoSelectionScreen") {
                        permissionGrantedMessage()
                    }
                    photoGalleryViewModel.loadPhotos(GalleryMediaFilter.IMAGE)
                }
            }
            // 权限未授权，重置状态
            else -> {
                DebugFlags.log("PhotoSelectionScreen") {
                    permissionDeniedMessage()
                }
                photoGalleryViewModel.resetRepository()
            }
        }
    }
}

private fun returningFromPreviewMessage(): String {
    return "从预览页面返回，跳过照片重新加载"
}

private fun loadErrorMessage(): String {
    return "检测到加载错误，重置Repository状态"
}

private fun permissionGrantedMessage(): String {
    return "权限已授权，开始加载照片"
}

private fun permissionDeniedMessage(): String {
    return "权限未授权，重置Repository状态"
}

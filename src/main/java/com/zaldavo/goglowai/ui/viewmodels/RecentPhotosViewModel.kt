/*
 * Keeps a short, most-recent-first list of the signed-in user's uploaded photos as observable
 * state, along with a loading flag. On construction and on every refresh, it queries Firestore for
 * the user's files and keeps only image documents that are not from the cover source. It maps
 * those documents to Photo and replaces the list with them. addRecentPhoto pushes a photo to the
 * front locally, so any later successful load discards such local additions. Both paths cap the
 * list at nine entries.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.Photo
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import logging.DebugFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RecentPhotosViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val firestore: FirebaseFirestore
) : ViewModel() {
    
    private val _recentPhotos = MutableStateFlow<List<Photo>>(emptyList())
    val recentPhotos: StateFlow<List<Photo>> = _recentPhotos.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    companion object {
        private const val TAG = "RecentPhotosViewModel"
        private const val MAX_CACHE_PHOTOS = 9 // 最多缓存9张照片
        // Documents whose source matches this value are dropped during loading; the comparison
        // ignores case.
        private const val SOURCE_PHOTO_DANCE_COVER = "Photo Dance Cover"
    }

    init {
        // 从Firestore获取用户最近使用的照片
        loadRecentPhotos()
    }
    
    /**
     * 检查是否为图片类型
     */
    private fun isImageMimeType(mimeType: String): Boolean {
        return mimeType.startsWith("image/", ignoreCase = true)
    }
    
    private fun isPhotoDanceCoverSource(source: String?): Boolean {
        // A null source makes equals return false, so documents with no source field are kept.
        return source.equals(SOURCE_PHOTO_DANCE_COVER, ignoreCase = true)
    }

    /**
     * 根据应用的可调试标志判断是否输出调试日志（结果会被缓存）
     */
    private fun isDebuggable(): Boolean {
        // Once computed, the result is stored in DebugFlags and returned on later calls; this
        // includes a false result that came from a missing context.
        DebugFlags.debuggable?.let { return it }
        val context = DebugFlags.context
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }
    
    /**
     * 增加最近使用的照片（保留9张）
     */
    fun addRecentPhoto(photo: Photo) {
        // 只允许图片类型
        if (!isImageMimeType(photo.mimeType)) {
            return
        }
        
        // The list is copied and then assigned back as a new list, so collectors of recentPhotos
        // see a new value instead of an in-place change.
        val currentList = _recentPhotos.value.toMutableList()
        // 移除重复项
        currentList.removeAll { it.id == photo.id }
        // 添加到列表开头
        currentList.add(0, photo)
        // 最多保留9张照片
        if (currentList.size > MAX_CACHE_PHOTOS) {
            // Each call adds exactly one photo to a list that already holds at most nine, so
            // dropping the oldest entry once is enough. For example, nine photos plus a new id
            // gives ten, and the last one is removed.
            currentList.removeAt(currentList.size - 1)
        }
        _recentPhotos.value = currentList
    }
    
    /**
     * 从Firestore加载用户最近使用的照片
     */
    fun loadRecentPhotos() {
        val userId =
            authRepository.getCurrentUser()?.uid ?: run {
                // 未登录时不加载数据
                if (isDebuggable()) {
                    Log.d(TAG, "用户未登录，无法获取Firestore照片")
                }
                // This returns from loadRecentPhotos itself, so isLoading and the current list are
                // left unchanged while no user is signed in.
                return
            }
        if (isDebuggable()) {
            Log.d(TAG, "开始从Firestore获取用户最近照片，用户ID: $userId")
        }
        _isLoading.value = true
        viewModelScope.launch {
            // The catch only covers exceptions thrown while the query is built and started; query
            // errors arrive later in the failure listener.
            try {
                // 从files集合获取用户上传的图片
                firestore.collection("files")
                    .whereEqualTo("uploadedBy", userId)
                    .orderBy("lastUsedAt", Query.Direction.DESCENDING)
                    .limit(30)
                    .get()
                    .addOnSuccessListener { querySnapshot ->
                        val firestorePhotos =
                            querySnapshot
                                .mapNotNull { doc ->
                                    val downloadUrl = doc.getString("downloadUrl")
                                    // A document with no contentType is treated as a JPEG, so it
                                    // passes the image check.
                                    val mimeType = doc.getString("contentType") ?: "image/jpeg"
                                    val source = doc.getString("source")
                                    // 只允许图片类型，排除来源为Photo Dance Cover的照片
                                    if (downloadUrl == null || !isImageMimeType(mimeType) || isPhotoDanceCoverSource(source)) {
                                        // Filtering happens after the limit of 30, so fewer than
                                        // nine photos can result even when the user has more
                                        // eligible images.
                                        null
                                    } else {
                                        // The id is prefixed so cloud entries cannot share an id
                                        // with other photos in addRecentPhoto's duplicate check.
                                        // When createdAt is missing, both dates fall back to the
                                        // current time.
                                        Photo(
                                            id = "firestore_${doc.id}",
                                            uri = Uri.parse(downloadUrl),
                                            name = (doc.getString("hash") ?: "unknown") + ".jpg",
                                            bucketName = "用户上传",
                                            dateAdded = doc.getTimestamp("createdAt")?.toDate()?.time ?: System.currentTimeMillis(),
                                            dateTaken = doc.getTimestamp("createdAt")?.toDate()?.time ?: System.currentTimeMillis(),
                                            relativePath = "uploads/",
                                            mimeType = mimeType,
                                            width = 1080,
                                            height = 1080,
                                            duration = 0L,
                                            isFromCloud = true
                                        )
                                    }
                                }.take(MAX_CACHE_PHOTOS)
                        if (isDebuggable()) {
                            Log.d(TAG, "从Firestore获取到 ${firestorePhotos.size} 张照片")
                        }
                        // 更新状态
                        _recentPhotos.value = firestorePhotos
                        // A successful load replaces the whole list, including photos added
                        // through addRecentPhoto, and an empty result clears it.
                        _isLoading.value = false
                    }.addOnFailureListener { e ->
                        Log.e(TAG, "从Firestore获取照片失败: ${e.message}", e)
                        // The list is left as it was on failure; only the loading flag is reset.
                        _isLoading.value = false
                    }
            } catch (e: Exception) {
                Log.e(TAG, "从Firestore获取照片异常: ${e.message}", e)
                _isLoading.value = false
            }
        }
    }
    
    /**
     * 刷新照片列表
     */
    fun refreshPhotos() {
        // A refresh starts a new load even if one is still running, and whichever query succeeds
        // last sets the list.
        loadRecentPhotos()
    }
}

/*
 * Loads the signed-in user's most recently used cloud videos from the Firestore "files" collection
 * and exposes them, with a loading flag, as StateFlows for the UI. A load runs once at
 * construction and again on each refresh. It queries by uploader ordered by lastUsedAt, keeps
 * video documents that have a download URL, maps each into a Photo marked as coming from the
 * cloud, and publishes at most nine. The loading flag is raised before the query and cleared on
 * success, failure or a thrown exception.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.Photo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import logging.DebugFlags

/**
 * 最近视频ViewModel
 * 从Firestore获取当前用户的最近视频列表
 */
@HiltViewModel
class RecentVideosViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val firestore: FirebaseFirestore
) : ViewModel() {

    /**
     * Holds the last published list, which stays unchanged when a load is skipped for a signed-out
     * user or fails.
     */
    private val _recentVideos = MutableStateFlow<List<Photo>>(emptyList())
    val recentVideos: StateFlow<List<Photo>> = _recentVideos.asStateFlow()

    /**
     * Set true just before a query starts and back to false on each completion path of that query.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    companion object {
        private const val TAG = "RecentVideosViewModel"
        // Documents fetched per query; non-video or URL-less documents also use these slots, so
        // fewer than RESULT_LIMIT videos can come back.
        private const val FETCH_LIMIT = 40L
        private const val RESULT_LIMIT = 9
        private const val MAX_LEGACY_DURATION_SECONDS = 300L
    }

    init {
        loadRecentVideos()
    }

    /**
     * A null type, or one such as "image/png", gives false; case is ignored, so "Video/MP4"
     * passes.
     */
    private fun isVideoContentType(contentType: String?): Boolean {
        return contentType?.startsWith("video/", ignoreCase = true) == true
    }

    // 旧数据的时长以秒存储（1..300），统一换算为毫秒
    private fun normalizeDurationMillis(rawDuration: Long): Long {
        if (rawDuration <= 0L) return 0L
        // Example: 45 becomes 45000 and 300 becomes 300000, while 301 is taken as milliseconds
        // already and returned unchanged.
        val isLegacySeconds = rawDuration in 1..MAX_LEGACY_DURATION_SECONDS
        val normalized = if (isLegacySeconds) rawDuration * 1000L else rawDuration
        return normalized
    }

    // 仅在应用可调试时输出调试日志，结果缓存到 DebugFlags
    private fun isDebugLoggingEnabled(): Boolean {
        // A stored result, true or false, is reused on every later call, so a false caused by a
        // missing context is not rechecked.
        val cached = DebugFlags.isDebuggable
        if (cached != null) return cached
        val context = DebugFlags.appContext
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        return debuggable
    }

    /**
     * 从Firestore获取当前用户的最近视频
     */
    fun loadRecentVideos() {
        val currentUser = authRepository.getCurrentUser()
        // Returning here touches neither flow, so the loading flag is not raised and the current
        // list remains.
        if (currentUser == null) {
            if (isDebugLoggingEnabled()) {
                Log.d(TAG, "用户未登录，无法获取Firestore视频")
            }
            return
        }

        val userId = currentUser.uid
        _isLoading.value = true
        if (isDebugLoggingEnabled()) {
            Log.d(TAG, "开始从Firestore获取用户最近视频，用户ID: $userId")
        }

        // The try covers building and starting the query; errors from the query itself arrive
        // through the failure listener instead.
        viewModelScope.launch {
            try {
                // Results come back most recently used first, which the later take relies on.
                firestore.collection("files")
                    .whereEqualTo("uploadedBy", userId)
                    .orderBy("lastUsedAt", Query.Direction.DESCENDING)
                    .limit(FETCH_LIMIT)
                    .get()
                    .addOnSuccessListener { querySnapshot ->
                        val videoList = mutableListOf<Photo>()

                        querySnapshot.documents.forEach { document ->
                            val downloadUrl = document.getString("downloadUrl")
                            if (downloadUrl != null) {
                                val contentType = document.getString("contentType")

                                if (isVideoContentType(contentType)) {
                                    val normalizedType = contentType ?: "video/mp4"
                                    // Read as Number so any stored numeric type works; a missing
                                    // or non-numeric value becomes 0 and then a duration of 0.
                                    val durationValue = document.get("duration") as? Number
                                    val durationMillis = normalizeDurationMillis(durationValue?.toLong() ?: 0L)
                                    // Prefixing the Firestore document id gives each cloud video
                                    // an id that stays the same across reloads.
                                    val id = "firestore_video_${document.id}"
                                    val uri = Uri.parse(downloadUrl)
                                    val hash = document.getString("hash") ?: "video"
                                    val displayName = "$hash.mp4"
                                    // Both dates come from createdAt; when it is absent the
                                    // current time is used, so such entries get a new date on each
                                    // load.
                                    val dateAdded = document.getTimestamp("createdAt")?.toDate()?.time
                                        ?: System.currentTimeMillis()
                                    val dateModified = document.getTimestamp("createdAt")?.toDate()?.time
                                        ?: System.currentTimeMillis()

                                    val coverUrl = document.getString("cover_url") ?: ""
                                    // Width, height and bucketId are fixed values here rather than
                                    // read from the document.
                                    val photo = Photo(
                                        id = id,
                                        uri = uri,
                                        name = displayName,
                                        bucketName = "用户上传",
                                        dateAdded = dateAdded,
                                        dateTaken = dateModified,
                                        relativePath = "uploads/",
                                        mimeType = normalizedType,
                                        width = 1080,
                                        height = 1080,
                                        duration = durationMillis,
                                        bucketId = -2L,
                                        isFromCloud = true,
                                        coverUrl = coverUrl
                                    )

                                    videoList.add(photo)
                                }
                            }
                        }

                        // take keeps query order, so these are the first nine videos among the
                        // forty fetched documents.
                        val topVideos = videoList.take(RESULT_LIMIT)

                        if (isDebugLoggingEnabled()) {
                            Log.d(TAG, "从Firestore获取到 ${topVideos.size} 条最近视频")
                        }

                        // Each success replaces the whole list; if loads overlap, the listener
                        // that runs last decides the result.
                        _recentVideos.value = topVideos
                        _isLoading.value = false
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "从Firestore获取视频失败: ${e.message}", e)
                        _isLoading.value = false
                    }
            } catch (e: Exception) {
                Log.e(TAG, "从Firestore获取视频异常: ${e.message}", e)
                _isLoading.value = false
            }
        }
    }

    /**
     * 刷新视频数据
     */
    fun refreshVideos() {
        // Reruns the full query rather than updating the current list in place.
        loadRecentVideos()
    }
}

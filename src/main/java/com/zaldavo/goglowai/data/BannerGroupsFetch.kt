/*
 * Loads banner groups from the server, sorted by sortedByOrder, and falls back to
 * getAllBannerGroupsFromCache when the server query or parsing throws. If the cache read also
 * throws, it returns an empty result marked EMPTY. Callers can tell from the FetchSource which
 * path produced the list.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

/**
 * 从服务器获取 BannerGroup，失败时回退到缓存，缓存也失败时返回空结果。
 */
internal suspend fun TemplateRepository.fetchAllBannerGroupsFromServer(): FetchResult<List<BannerGroup>> {
    try {
        // 先尝试服务器
        val snapshot = firestore
            .collection("banner_group")
            .get(Source.SERVER)
            .await()

        val groups = snapshot.documents
            .mapNotNull { doc -> BannerGroup.fromFirestore(doc) }

        // 按顺序排序
        val sortedGroups = groups.sortedByOrder()

        return toFetchResult(sortedGroups, FetchSource.SERVER)
    } catch (e: Exception) {
        Log.e("TemplateRepository", fetchFailedLogMessage(e), e)
        // 服务器失败，尝试从缓存获取
    }

    // Reached only when the server block threw, since a successful server read returns earlier.
    return try {
        val cachedGroups = getAllBannerGroupsFromCache()
        toFetchResult(cachedGroups, FetchSource.CACHE)
    } catch (e: Exception) {
        Log.e("TemplateRepository", cacheFallbackFailedLogMessage(e), e)
        FetchResult(emptyList(), FetchSource.EMPTY)
    }
}

private fun fetchFailedLogMessage(e: Exception): String {
    return "获取BannerGroup失败，尝试缓存: ${e.message}"
}

private fun cacheFallbackFailedLogMessage(e: Exception): String {
    return "BannerGroup缓存回退失败: ${e.message}"
}

/*
 * Loads layout documents whose type is category or banner, reading only from the Firestore server,
 * and falls back to the local cache if that throws. If the cache also fails, the result is an
 * empty list tagged EMPTY.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

internal suspend fun TemplateRepository.fetchAllDisplayItemsFromServer(): FetchResult<List<DisplayItem>> {
    return try {
        val snapshot = firestore.collection("layout")
            .whereIn("type", listOf("category", "banner"))
            .get(Source.SERVER)
            .await()
        // Documents that fromFirestore maps to null are skipped rather than failing the whole
        // fetch.
        toFetchResult(snapshot.documents.mapNotNull { DisplayItem.fromFirestore(it) }, FetchSource.SERVER)
    } catch (e: Exception) {
        // Server fetch failed: fall back to the local cache
        Log.e("TemplateRepository", "获取DisplayItem失败，尝试缓存: ${e.message}", e)
        try {
            toFetchResult(getAllDisplayItemsFromCache(), FetchSource.CACHE)
        } catch (cacheException: Exception) {
            Log.e(
                "TemplateRepository",
                "DisplayItem缓存回退失败: ${cacheException.message}",
                cacheException
            )
            FetchResult(emptyList(), FetchSource.EMPTY)
        }
    }
}

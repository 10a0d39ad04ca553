/*
 * Fetches active template categories of the listed layout types from Firestore, preferring the
 * server and falling back to the repository cache. A server-only query is mapped through
 * TemplateCategory.fromFirestore and sorted by categoriesOrder, highest first. Any exception other
 * than cancellation leads to getAllCategoriesFromCache, and only the logging differs between the
 * error kinds. If the cache read also throws, an empty EMPTY result is returned.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await
import logging.DebugFlags
import java.util.concurrent.CancellationException

internal suspend fun TemplateRepository.fetchAllCategoriesFromServer(): FetchResult<List<TemplateCategory>> {
    return try {
        val snapshot = firestore.collection("template_categories")
            .whereEqualTo("is_active", true)
            .whereIn("categories_type", listOf("portrait", "landscape", "square", "sticker", "packs", "small_portrait", "group_portrait"))
            .get(Source.SERVER)
            .await()
        
        // mapNotNull drops documents for which fromFirestore returns null; categoriesOrder values
        // 5, 9, 1 are returned as 9, 5, 1.
        val categories = snapshot.documents
            .mapNotNull { doc -> TemplateCategory.fromFirestore(doc) }
            .sortedByDescending { it.categoriesOrder }
        
        toFetchResult(categories, FetchSource.SERVER)
    } catch (e: CancellationException) {
        // Cancellation ends the fetch silently with an empty EMPTY result instead of propagating.
        FetchResult(emptyList(), FetchSource.EMPTY)
    } catch (e: Exception) {
        when (e) {
            is FirebaseFirestoreException -> {
                when (e.code) {
                    // Permission denial is logged only as a warning, and only when the app is
                    // debuggable, never as an error.
                    FirebaseFirestoreException.Code.PERMISSION_DENIED -> {
                        // The debuggable state is read once from the app's flags and then cached
                        val debuggable = DebugFlags.isDebuggable ?: run {
                            // With no context available, false is computed and stored, so later
                            // permission errors skip the computation and keep that false value
                            // while isDebuggable stays set.
                            val context: Context? = DebugFlags.context
                            val computed = context != null &&
                                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            DebugFlags.isDebuggable = computed
                            computed
                        }
                        if (debuggable) {
                            Log.w("TemplateRepository", permissionDeniedMessage())
                        }
                    }
                    else -> {
                        Log.e("TemplateRepository", firestoreErrorMessage(e), e)
                    }
                }
                // Every Firestore error code, including permission denial, ends up at this same
                // cache read.
                try {
                    val cachedCategories = getAllCategoriesFromCache()
                    toFetchResult(cachedCategories, FetchSource.CACHE)
                } catch (cacheException: Exception) {
                    Log.e("TemplateRepository", cacheFallbackErrorMessage(cacheException), cacheException)
                    FetchResult(emptyList(), FetchSource.EMPTY)
                }
            }
            else -> {
                Log.e("TemplateRepository", categoryFetchFailedMessage(e), e)
                try {
                    val cachedCategories = getAllCategoriesFromCache()
                    toFetchResult(cachedCategories, FetchSource.CACHE)
                } catch (cacheException: Exception) {
                    Log.e("TemplateRepository", cacheFallbackErrorMessage(cacheException), cacheException)
                    FetchResult(emptyList(), FetchSource.EMPTY)
                }
            }
        }
    }
}

internal fun permissionDeniedMessage(): String =
    "权限不足，直接使用缓存获取分类数据"

internal fun firestoreErrorMessage(e: FirebaseFirestoreException): String = "Firestore错误，尝试缓存回退: ${e.message}"

internal fun cacheFallbackErrorMessage(e: Exception): String = "分类缓存回退失败: ${e.message}"

internal fun categoryFetchFailedMessage(e: Exception): String =
    "获取分类失败，尝试缓存: ${e.message}"

/*
 * Loads active picture and video banners from Firestore, falling back step by step so that each
 * failure path ends in a FetchResult. A server-only query runs first. A FirebaseFirestoreException
 * re-runs the same query with the default source, and if that also throws, getAllBannersFromCache
 * is used. Any other exception goes straight to that cache. Final failures yield an empty list
 * tagged EMPTY.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await
import logging.DebugFlags
import java.util.concurrent.CancellationException

internal suspend fun TemplateRepository.fetchAllBannersFromServer(): FetchResult<List<Banner>> {
    try {
        // Source.SERVER makes Firestore skip its local cache, so being offline or a server error
        // surfaces here as a FirebaseFirestoreException and enters the default-source fallback
        // below.
        val snapshot = firestore.collection("mira_banner")
            .whereEqualTo("is_active", true)
            .whereIn("banner_url_type", listOf("pic", "video"))
            .get(Source.SERVER)
            .await()
        
        val banners = snapshot.sortedBanners()
        return toFetchResult(banners, FetchSource.SERVER)
        
    } catch (e: CancellationException) {
        // Cancellation is caught before the generic handler, so it is only logged at debug level
        // and turned into an empty EMPTY result rather than being rethrown to the caller.
        DebugFlags.debug { cancelledMessage() }
        return FetchResult(emptyList(), FetchSource.EMPTY)
    } catch (e: Exception) {
        when (e) {
            is FirebaseFirestoreException -> {
                DebugFlags.warn { firestoreServerErrorMessage(e) }
                
                // Retries the identical filters with Source.DEFAULT, which lets Firestore answer
                // from its local cache when the server is unreachable; the result is tagged CACHE
                // even if the server actually replied.
                try {
                    val snapshot = firestore.collection("mira_banner")
                        .whereEqualTo("is_active", true)
                        .whereIn("banner_url_type", listOf("pic", "video"))
                        .get(Source.DEFAULT)
                        .await()
                    
                    val banners = snapshot.sortedBanners()
                    DebugFlags.record { "Successfully fetched ${banners.size} banners from cache/default source" }
                    return toFetchResult(banners, FetchSource.CACHE)
                    
                } catch (fallbackException: Exception) {
                    Log.e("TemplateRepository", defaultSourceFailureMessage(fallbackException), fallbackException)
                    
                    // Last resort for Firestore errors is the repository's own cache reader, and
                    // its failure ends in an empty list.
                    try {
                        val banners = getAllBannersFromCache()
                        DebugFlags.record { "Using pure cache: ${banners.size} banners" }
                        return toFetchResult(banners, FetchSource.CACHE)
                    } catch (cacheException: Exception) {
                        Log.e("TemplateRepository", pureCacheFailureMessage(cacheException), cacheException)
                        return FetchResult(emptyList<Banner>(), FetchSource.EMPTY)
                    }
                }
            }
            else -> {
                // Non-Firestore errors skip the default-source retry and go straight to the
                // repository cache.
                Log.e("TemplateRepository", unexpectedFetchErrorMessage(e), e)
                
                try {
                    val banners = getAllBannersFromCache()
                    DebugFlags.record { "Fallback to cache after unexpected error: ${banners.size} banners" }
                    return toFetchResult(banners, FetchSource.CACHE)
                } catch (cacheException: Exception) {
                    Log.e("TemplateRepository", cacheFallbackFailedMessage(cacheException), cacheException)
                    return FetchResult(emptyList<Banner>(), FetchSource.EMPTY)
                }
            }
        }
    }
}

/**
 * Drops documents for which Banner.fromFirestore returns null, then orders by bannerOrder
 * descending because the comparator compares right against left; orders 1, 3, 2 come out as 3, 2,
 * 1.
 */
internal fun QuerySnapshot.sortedBanners(): List<Banner> {
    return documents
        .mapNotNull { document -> Banner.fromFirestore(document) }
        .sortedWith(Comparator { left, right -> compareValues(right.bannerOrder, left.bannerOrder) })
}

internal fun cancelledMessage(): String = "Banner fetch cancelled"

internal fun firestoreServerErrorMessage(e: Exception): String =
    "Firestore server error: ${e.message}, falling back to cache or default source"

internal fun unexpectedFetchErrorMessage(e: Exception): String = "Unexpected error fetching banners: ${e.message}"

internal fun cacheFallbackFailedMessage(e: Exception): String = "Cache fallback failed: ${e.message}"

internal fun pureCacheFailureMessage(e: Exception): String = "Pure cache fallback failed: ${e.message}"

internal fun defaultSourceFailureMessage(e: Exception): String = "Default source fallback also failed: ${e.message}"

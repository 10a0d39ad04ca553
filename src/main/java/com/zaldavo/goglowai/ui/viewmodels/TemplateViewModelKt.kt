/*
 * Converts the fetch outcome of several template data sources into trace values. A single source
 * becomes a lowercase label, and the five base sources fold into one request event string. That
 * event then maps to a text result or a numeric code, so any unrecognized event becomes "fail" and
 * 0.
 */
@file:JvmName("TemplateViewModelKt")

package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.FetchSource

fun fetchSourceToTraceValue(fetchSource: FetchSource): String = when (fetchSource) {
    FetchSource.SERVER -> "server"
    FetchSource.CACHE -> "cache"
    FetchSource.EMPTY -> "empty"
}

fun resolveTemplateDataRequestEvent(
    templatesSource: FetchSource,
    categoriesSource: FetchSource,
    bannersSource: FetchSource,
    bannerGroupsSource: FetchSource,
    displayItemsSource: FetchSource,
    popupSource: FetchSource,
    includeDisplayItems: Boolean
): String {
    val baseSources = listOf(
        templatesSource,
        categoriesSource,
        bannersSource,
        bannerGroupsSource,
        displayItemsSource
    )
    // Not all from server: a cached source counts as fallback only when allowed
    return when {
        // Example: four SERVER and one CACHE with includeDisplayItems true gives
        // data_req_fallback, while the same inputs with false, or EMPTY with no CACHE, give
        // data_req_fail.
        baseSources.all { it == FetchSource.SERVER } -> "data_req_suc"
        baseSources.any { it == FetchSource.CACHE } && includeDisplayItems -> "data_req_fallback"
        else -> "data_req_fail"
    }
}

fun dataReqEventToTraceResult(dataReqEvent: String): String = when (dataReqEvent) {
    "data_req_suc" -> "suc"
    "data_req_fallback" -> "fallback"
    else -> "fail"
}

fun dataReqEventToTraceResultCode(dataReqEvent: String): Long = when (dataReqEvent) {
    "data_req_suc" -> 2L
    "data_req_fallback" -> 1L
    else -> 0L
}

/*
 * Pairs fetched data with the FetchSource it came from.
 */
package com.zaldavo.goglowai.data

data class FetchResult<T>(
    val data: T,
    val source: FetchSource,
)

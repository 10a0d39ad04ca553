/*
 * Tells where fetched data came from: server, cache, or nowhere.
 */
package com.zaldavo.goglowai.data

enum class FetchSource {
    SERVER,
    CACHE,
    EMPTY,
}

/*
 * Suspends until Firebase Storage resolves the reference's download URL, then returns it as a
 * string.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.storage.StorageReference

import kotlinx.coroutines.tasks.await

/**
 * 获取下载 URL。
 */
private suspend fun fetchDownloadUrl(imageRef: StorageReference): String {
    return imageRef.downloadUrl.await().toString()
}

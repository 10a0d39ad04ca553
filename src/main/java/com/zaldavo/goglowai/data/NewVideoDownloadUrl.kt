/*
 * Turns a storage reference into its download URL as a string.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await

internal suspend fun fetchDownloadUrl(storageRef: StorageReference): String = storageRef.downloadUrl.await().toString()

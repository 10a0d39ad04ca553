/*
 * Describes a stored file by hash and download URL, with nullable content type and timestamps.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.Timestamp

data class FirestoreFileInfo(
    val hash: String,
    val downloadUrl: String,
    /**
     * Optional MIME type.
     */
    val contentType: String?,
    val createdAt: Timestamp?,
    val lastUsedAt: Timestamp?,
)

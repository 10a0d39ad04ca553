/*
 * Uploads a byte array to a Firebase Storage reference and suspends until the upload task
 * finishes, then returns the task's snapshot.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

import kotlinx.coroutines.tasks.await

/**
 * 上传压缩后的图片数据。
 */
private suspend fun uploadCompressedData(
        imageRef: StorageReference,
        compressedData: ByteArray,
): UploadTask.TaskSnapshot {
    return imageRef.putBytes(compressedData).await()
}

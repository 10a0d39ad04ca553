/*
 * Uploads a video stream with its metadata to a storage reference and suspends until the upload
 * finishes, returning the task snapshot.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.tasks.await
import java.io.InputStream

internal suspend fun putVideoStream(
        storageRef: StorageReference,
        stream: InputStream,
        metadata: StorageMetadata
): UploadTask.TaskSnapshot = storageRef.putStream(stream, metadata).await()

/*
 * Uploads images and videos to Firebase Storage and keeps one Firestore record per distinct file
 * in the "files" collection, so repeat uploads are skipped. The record's id is an MD5 hash of the
 * user ID followed by the file bytes. The image path validates the bitmap, scales it and
 * JPEG-compresses it, hashes the result and checks for an existing record. If one is found, it
 * bumps the usage fields; otherwise it uploads and then writes the record. The video path hashes
 * the Uri by streaming it, reuses or uploads the file, and then patches cover and metadata fields.
 * A record counts as usable when its uploadedBy is the caller or absent; failed Firestore
 * bookkeeping is only logged, while failed uploads throw.
 */
package com.zaldavo.goglowai.data

import app.analytics2.AnalyticsManager
import logging.DebugFlags
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds only the injected clients and no mutable state of its own, so one shared instance can
 * serve concurrent uploads.
 */
@Singleton
class ImageUploadManager @Inject constructor(
    private val storage: FirebaseStorage,
    private val firestore: FirebaseFirestore,
    internal val analyticsManager: AnalyticsManager
) {
    /**
     * Fields read back from an existing "files" record; size falls back to 0 when the record has
     * no numeric size.
     */
    data class ExistingFileInfo(
        val downloadUrl: String?,
        val coverUrl: String?,
        val contentType: String?,
        val size: Long
    )

    /**
     * Pairs the hex MD5 with the number of bytes actually read from the stream, which becomes the
     * stored size for a new video.
     */
    data class FileHashResult(
        val hash: String,
        val size: Long
    )

    /**
     * Besides the two limits, the companion only builds log message strings, so changing a helper
     * here changes log text only and never control flow.
     */
    companion object {
        /**
         * 2 * 1024 * 1024 = 2,097,152 bytes, the target size the JPEG quality loop tries to get
         * under.
         */
        private const val MAX_FILE_SIZE = 2 * 1024 * 1024 // 2MB
        /**
         * Cap in pixels on the longer side of a landscape image, or on the height of a portrait or
         * square one.
         */
        private const val MAX_IMAGE_SIZE = 1920 // 1920px

        @JvmStatic
        fun describeExistenceCheckError(e: Exception): String =
            "检查文件存在性失败: ${e.message}"

        @JvmStatic
        fun describeFileExists(docId: String, uploadedBy: String?): String =
            "找到已存在文件: $docId (用户: $uploadedBy)"

        @JvmStatic
        fun describeFileMissing(docId: String): String =
            "文件不存在: $docId"

        @JvmStatic
        fun describeFileOwnershipConflict(docId: String, uploadedBy: String?, userId: String): String =
            "文件存在但不属于当前用户: $docId (属于: $uploadedBy, 当前: $userId)"

        @JvmStatic
        fun describeExistenceLookupError(e: Exception): String =
            "检查视频文件存在性失败: ${e.message}"

        @JvmStatic
        fun describeCompressionRetryStart(): String =
            "开始图片压缩重试机制"

        @JvmStatic
        fun describeRetryHighQuality(): String =
            "尝试高质量压缩"

        /** Two lowercase hex digits per byte, as the file hashes are written. */
        @JvmStatic
        fun formatHexByte(byte: Byte): String = "%02x".format(byte)

        /**
         * Sizes in these messages use integer division, so 1,500 bytes is reported as 1KB and
         * anything under 1,024 bytes as 0KB.
         */
        @JvmStatic
        fun describeHighQualityResult(result: ByteArray): String =
            "高质量压缩成功，大小: ${result.size / 1024}KB"

        @JvmStatic
        fun describeRetryError(e: Exception): String =
            "首次压缩失败，尝试降低质量: ${e.message}"

        @JvmStatic
        fun describeLowQualityResult(result: ByteArray): String =
            "低质量压缩成功，大小: ${result.size / 1024}KB"

        @JvmStatic
        fun describeUpdateUsageError(e: Exception): String =
            "更新文件使用记录失败: ${e.message}"

        @JvmStatic
        fun describeUploadStartHash(hash: String): String =
            "开始上传新文件，哈希值: $hash"

        @JvmStatic
        fun describeUploadStart(): String = "开始上传到Firebase Storage..."

        @JvmStatic
        fun describeFileSize(result: ByteArray): String =
            "文件大小: ${result.size / 1024}KB"

        @JvmStatic
        fun describeStoragePath(path: String): String =
            "Storage路径: $path"

        @JvmStatic
        fun describeUploadSucceeded(): String = "上传成功，获取下载URL..."

        @JvmStatic
        fun describeDownloadUrlObtained(downloadUrl: String): String =
            "获取下载URL成功: $downloadUrl"

        @JvmStatic
        fun describeUploadTimeout(message: String): String = message

        @JvmStatic
        fun describeUploadFailureMessage(message: String): String = message

        @JvmStatic
        fun describeSaveSuccess(hash: String, storageSource: String): String =
            "文件信息保存成功: $hash, 来源: $storageSource"

        @JvmStatic
        fun describeSaveSkipped(docId: String): String =
            "权限不足，跳过文件信息保存: $docId"

        @JvmStatic
        fun describeSaveInfoError(e: Exception): String =
            "保存文件信息失败: ${e.message}"

        @JvmStatic
        fun describeCompressionStart(bitmap: Bitmap): String =
            "开始智能压缩，原始尺寸: ${bitmap.width}x${bitmap.height}"

        @JvmStatic
        fun describeCompressionDone(): String = "图片缩放完成"

        @JvmStatic
        fun describeQualityProgress(quality: Int, result: ByteArray): String =
            "质量 $quality%: ${result.size / 1024}KB"

        @JvmStatic
        fun describeMaxFileSize(): String =
            "开始质量压缩，目标大小: ${MAX_FILE_SIZE / 1024 / 1024}MB"

        /**
         * The loop lowers quality after each pass, so adding 5 reports the quality of the last
         * pass actually run; after a single pass at 85, quality holds 80 and the message says 85%.
         */
        @JvmStatic
        fun describeCompressionResult(quality: Int, result: ByteArray): String =
            "压缩完成，最终质量: ${quality + 5}%, 大小: ${result.size / 1024}KB"

        @JvmStatic
        fun describeOwnershipConflict(docId: String, uploadedBy: String?, userId: String): String =
            "不允许更新其他用户的文件使用记录: $docId (属于: $uploadedBy, 当前: $userId)"

        @JvmStatic
        fun describeUsageMissingFile(docId: String): String =
            "尝试更新不存在的文件使用记录: $docId"

        @JvmStatic
        fun describeUsageSkipped(docId: String): String =
            "权限不足，跳过文件使用记录更新: $docId"

        @JvmStatic
        fun describeUsageUpdateError(e: FirebaseFirestoreException): String =
            "更新文件使用记录失败: ${e.message}"

        /**
         * Only reorders its arguments to match describeOwnershipConflict, which takes uploadedBy
         * before userId.
         */
        @JvmStatic
        fun describeUsageOwnershipConflict(docId: String, userId: String, uploadedBy: String?): String =
            describeOwnershipConflict(docId, uploadedBy, userId)

        @JvmStatic
        fun describeVideoUploadStart(size: Long, storagePath: String): String =
            "开始上传视频到 Firebase Storage: $storagePath, size=${size / 1024}KB"

        @JvmStatic
        fun describeUriSizeError(): String = "读取 Uri 文件大小失败"

        @JvmStatic
        fun describeVideoUploadError(e: Exception): String =
            "视频上传到 Storage 失败: ${e.message}"

        @JvmStatic
        fun describeMetadataUpdateError(e: Exception): String =
            "更新视频元数据失败: ${e.message}"

        @JvmStatic
        fun describeUploadTask(message: String): String = message

        @JvmStatic
        fun describeUploadCompleteCheck(): String = "上传任务完成，检查结果..."
    }

    /**
     * Returns the stored download URL when a record for this hash exists and may be reused by this
     * user, and null in every other case, so the caller treats null as "upload it".
     */
    internal suspend fun checkFileExists(hash: String, userId: String): String? {
        return try {
            val doc = firestore.collection("files")
                .document(hash)
                .get()
                .await()

            // A record that exists but has no downloadUrl field still yields null from getString,
            // which also sends the caller down the upload path.
            if (doc.exists()) {
                val uploadedBy = doc.getString("uploadedBy")

                // A record with no uploadedBy is treated as shared and reusable; only an explicit
                // different owner blocks reuse.
                if (uploadedBy != userId && uploadedBy != null) {
                    DebugFlags.debug {
                        describeFileOwnershipConflict(hash, uploadedBy, userId)
                    }
                    return null
                }

                DebugFlags.debug {
                    describeFileExists(hash, uploadedBy)
                }
                doc.getString("downloadUrl")
            } else {
                DebugFlags.debug {
                    describeFileMissing(hash)
                }
                null
            }
        } catch (e: Exception) {
            // Read errors are swallowed as "not found", so a Firestore outage leads to a fresh
            // upload rather than a failure.
            Log.e("MiraLog", describeExistenceCheckError(e), e)
            null
        }
    }

    /**
     * Scales the bitmap so the longer side of a landscape image, or the height otherwise, is at
     * most 1920 px, and then steps JPEG quality down until the bytes fit in 2MB. Smaller images
     * keep their size, because minOf never picks a value above the original.
     */
    private fun compressImage(bitmap: Bitmap): ByteArray {
        DebugFlags.debug { describeCompressionStart(bitmap) }

        // 计算缩放比例，确保图片不会过大
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        DebugFlags.debug { "纵横比: $aspectRatio" }

        val targetWidth: Int
        val targetHeight: Int

        // Worked example: 4000x3000 gives an aspect ratio of 1.333, a width of 1920 and a height
        // of 1920/1.333 = 1440; 3000x4000 takes the other branch, giving a height of 1920 and a
        // width of 1920*0.75 = 1440.
        if (bitmap.width > bitmap.height) {
            // 横向图片
            targetWidth = minOf(bitmap.width, MAX_IMAGE_SIZE).toInt()
            targetHeight = (targetWidth / aspectRatio).toInt()
        } else {
            // 纵向图片
            targetHeight = minOf(bitmap.height, MAX_IMAGE_SIZE).toInt()
            targetWidth = (targetHeight * aspectRatio).toInt()
        }

        DebugFlags.debug { "缩放后尺寸: ${targetWidth}x${targetHeight}" }

        // 缩放图片
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap, targetWidth, targetHeight, true
        )

        DebugFlags.debug { describeCompressionDone() }

        // The quality steps through 85, 80, … 35, at most 11 passes, each compressing the same
        // scaled bitmap into a fresh stream.
        var quality = 85
        var outputStream: ByteArrayOutputStream
        var result: ByteArray

        DebugFlags.debug { describeMaxFileSize() }

        // A do-while guarantees at least one pass, so the result is always set even when the first
        // 85% output is already under the limit.
        do {
            outputStream = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            result = outputStream.toByteArray()

            DebugFlags.debug { describeQualityProgress(quality, result) }

            // The break fires right after the 35% pass, so the returned bytes can still be larger
            // than MAX_FILE_SIZE for very detailed images.
            quality -= 5

            // 如果质量过低，则停止压缩
            if (quality <= 30) break

        } while (result.size > MAX_FILE_SIZE)

        DebugFlags.debug { describeCompressionResult(quality, result) }
        return result
    }

    /**
     * Fallback that compresses the unscaled bitmap once at quality 50, with no size target.
     */
    private fun compressImageLowQuality(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
        return outputStream.toByteArray()
    }

    /**
     * 带重试机制的图片压缩
     */
    internal fun compressImageWithRetry(bitmap: Bitmap): ByteArray {
        DebugFlags.debug { describeCompressionRetryStart() }

        // Any exception from the scaled pass, such as a failed scaled-bitmap allocation, drops to
        // the single low-quality pass; an exception there propagates to uploadImage.
        return try {
            DebugFlags.debug { describeRetryHighQuality() }
            val result = compressImage(bitmap)
            DebugFlags.debug { describeHighQualityResult(result) }
            result
        } catch (e: Exception) {
            DebugFlags.warn { describeRetryError(e) }
            val result = compressImageLowQuality(bitmap)
            DebugFlags.debug { describeLowQualityResult(result) }
            result
        }
    }

    /**
     * Marks an existing record as used again by setting lastUsedAt to the server time and
     * atomically adding 1 to referenceCount. It returns without writing when the record is missing
     * or owned by another user, and it never throws to the caller.
     */
    internal suspend fun updateFileUsage(hash: String, userId: String) {
        try {
            val docRef = firestore.collection("files").document(hash)

            // 先检查文件是否存在
            val doc = docRef.get().await()
            if (!doc.exists()) {
                DebugFlags.warn {
                    describeUsageMissingFile(hash)
                }
                return
            }

            // 验证文件是否属于当前用户
            val uploadedBy = doc.getString("uploadedBy")
            // Same ownership rule as checkFileExists, so a record that passed that check also
            // passes here unless it changed in between.
            val isOwner = uploadedBy == userId || uploadedBy == null

            if (!isOwner) {
                DebugFlags.warn {
                    describeUsageOwnershipConflict(hash, userId, uploadedBy)
                }
                return
            }

            // 更新文件使用记录
            val updateData = mapOf(
                "lastUsedAt" to FieldValue.serverTimestamp(),
                "referenceCount" to FieldValue.increment(1)
            )

            // update() only touches the two listed fields; the rest of the record, including
            // downloadUrl, stays as saved.
            docRef.update(updateData).await()
            DebugFlags.debug { "更新文件使用记录成功: $hash (用户: $userId)" }
        } catch (e: FirebaseFirestoreException) {
            // A denied write is expected under stricter security rules and is logged only as a
            // warning, while other Firestore errors are logged as errors.
            if (e.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                DebugFlags.warn {
                    describeUsageSkipped(hash)
                }
            } else {
                Log.e("MiraLog", describeUsageUpdateError(e), e)
            }
        } catch (e: Exception) {
            Log.e("MiraLog", describeUpdateUsageError(e), e)
        }
    }

    /**
     * Uploads the compressed JPEG, fetches its download URL, writes the Firestore record and
     * reports success to analytics, returning the URL. On failure it logs, reports the error,
     * shows a toast and throws a plain Exception carrying the message.
     */
    internal suspend fun uploadNewFile(
        imageData: ByteArray,
        hash: String,
        userId: String,
        context: Context,
        source: ImageSource
    ): String {
        DebugFlags.debug { describeUploadStartHash(hash) }
        DebugFlags.debug { describeFileSize(imageData) }

        // The path depends only on the user and the content hash, so uploading the same bytes
        // again targets the same object.
        val storagePath = "uploads/$userId/$hash.jpg"
        DebugFlags.debug { describeStoragePath(storagePath) }

        val storageRef = storage.reference.child(storagePath)

        // putBytes has a 60-second limit and the download URL lookup a 30-second limit; exceeding
        // either raises TimeoutCancellationException.
        try {
            // 上传图片到 Storage 并等待完成
            DebugFlags.debug { describeUploadStart() }

            // 使用 withTimeout 设置超时时间，避免无限等待
            val uploadResult = withTimeout(60000) { // 60秒超时
                storageRef.putBytes(imageData).await()
            }

            DebugFlags.debug { describeUploadCompleteCheck() }

            if (!uploadResult.task.isSuccessful) {
                val errorMsg = "上传失败: ${uploadResult.task.exception?.message}"
                DebugFlags.error { describeUploadTask(errorMsg) }
                analyticsManager.trackFileUploadError("上传任务失败")
                // Toasts must be shown on the main thread, and this code runs on the IO dispatcher
                // under uploadImage, so the toast is launched on Dispatchers.Main without waiting
                // for it.
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                }
                throw Exception(errorMsg)
            }

            DebugFlags.debug { describeUploadSucceeded() }

            // 上传成功后获取下载URL，也设置超时
            val downloadUrl = withTimeout(30000) { // 30秒超时
                storageRef.downloadUrl.await().toString()
            }

            DebugFlags.debug { describeDownloadUrlObtained(downloadUrl) }

            // 保存文件信息到 Firestore
            saveFileInfo(hash, storagePath, downloadUrl, imageData.size.toLong(), userId, source)

            // 记录图片上传成功
            analyticsManager.trackFileUpload("图片", source.toStorageSourceValue())

            return downloadUrl

        } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // must stay above the next one or timeouts would be rethrown without the toast and
            // analytics.
            val errorMsg = e.message.toString()
            Log.e("MiraLog", describeUploadTimeout(errorMsg), e)
            analyticsManager.trackFileUploadError("上传超时")
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }
            throw Exception(errorMsg)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Any other cancellation is passed on unchanged so the caller's coroutine cancellation
            // is not turned into an ordinary failure.
            throw e
        } catch (e: Exception) {
            // Wraps the cause's message into a new plain Exception, so callers see the message but
            // not the original exception type.
            val errorMsg = "Image upload to Storage failed: ${e.message}"
            Log.e("MiraLog", describeUploadFailureMessage(errorMsg), e)

            analyticsManager.trackFileUploadError("上传异常: ${e.javaClass.simpleName}")

            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }

            throw Exception(errorMsg)
        }
    }

    /**
     * Writes the full "files" record with referenceCount 1 and server timestamps for createdAt and
     * lastUsedAt. Errors are swallowed, so an upload still returns its URL even when the record is
     * not saved; the next upload of the same bytes then finds no record and uploads again.
     */
    private suspend fun saveFileInfo(
        hash: String,
        storagePath: String,
        downloadUrl: String,
        size: Long,
        userId: String,
        source: ImageSource,
        contentType: String = "image/jpeg",
        coverUrl: String? = null,
        durationMs: Long = 0L,
        width: Int = 0,
        height: Int = 0
    ) {
        try {
            val storageSource = source.toStorageSourceValue()
            // The map is mutable so that optional cover and video fields can be added only when
            // present.
            val fileData = mutableMapOf<String, Any>(
                "hash" to hash,
                "storagePath" to storagePath,
                "downloadUrl" to downloadUrl,
                "size" to size,
                "contentType" to contentType,
                "uploadedBy" to userId,
                "source" to storageSource,
                "createdAt" to FieldValue.serverTimestamp(),
                "lastUsedAt" to FieldValue.serverTimestamp(),
                "referenceCount" to 1
            )

            // The cover is stored under the snake_case key cover_url, the same key
            // getExistingFileInfo and updateFileVideoMetadata use.
            if (!coverUrl.isNullOrBlank()) {
                fileData["cover_url"] = coverUrl
            }

            // Duration and dimensions are stored only for video content types and only when
            // positive, so images never get zero-valued width, height or duration fields.
            if (contentType.startsWith("video/", ignoreCase = true)) {
                if (durationMs > 0) fileData["duration"] = durationMs
                if (width > 0) fileData["width"] = width
                if (height > 0) fileData["height"] = height
            }

            // set() without merge replaces any record already stored under this hash.
            firestore.collection("files")
                .document(hash)
                .set(fileData)
                .await()

            DebugFlags.debug { describeSaveSuccess(hash, storageSource) }
        } catch (e: FirebaseFirestoreException) {
            if (e.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                DebugFlags.w("权限", e) {
                    describeSaveSkipped(hash)
                }
            } else {
                Log.e("MiraLog", describeSaveInfoError(e), e)
            }
        } catch (e: Exception) {
            Log.e("MiraLog", describeSaveInfoError(e), e)
        }
    }

    /**
     * Patches an existing record with lastUsedAt and whichever optional fields were given,
     * skipping blank strings and non-positive numbers. It returns silently when another user owns
     * the record.
     */
    internal suspend fun updateFileVideoMetadata(
        hash: String,
        userId: String,
        coverUrl: String? = null,
        contentType: String? = null,
        durationMs: Long = 0L,
        width: Int = 0,
        height: Int = 0
    ) {
        try {
            val docRef = firestore.collection("files").document(hash)
            val doc = docRef.get().await()
            val uploadedBy = doc.getString("uploadedBy")

            // A missing document also has a null uploadedBy and passes this check; Firestore's
            // update() then fails on the absent document, and that failure is only logged below.
            if (uploadedBy != userId && uploadedBy != null) {
                return
            }

            // lastUsedAt is always refreshed, so even a call with no optional values writes to the
            // record.
            val updateData = mutableMapOf<String, Any>(
                "lastUsedAt" to FieldValue.serverTimestamp()
            )

            if (!coverUrl.isNullOrBlank()) updateData["cover_url"] = coverUrl
            if (!contentType.isNullOrBlank()) updateData["contentType"] = contentType
            if (durationMs > 0) updateData["duration"] = durationMs
            if (width > 0) updateData["width"] = width
            if (height > 0) updateData["height"] = height

            docRef.update(updateData).await()
        } catch (e: Exception) {
            Log.e("MiraLog", describeMetadataUpdateError(e), e)
        }
    }

    /**
     * Like checkFileExists but returns the whole record view, with null for missing, foreign-owned
     * or unreadable records.
     */
    internal suspend fun getExistingFileInfo(hash: String, userId: String): ExistingFileInfo? {
        return try {
            val snapshot = firestore.collection("files")
                .document(hash)
                .get()
                .await()

            if (!snapshot.exists()) return null

            val uploadedBy = snapshot.getString("uploadedBy")
            if (uploadedBy != userId && uploadedBy != null) {
                DebugFlags.debug { describeFileOwnershipConflict(hash, uploadedBy, userId) }
                return null
            }

            ExistingFileInfo(
                downloadUrl = snapshot.getString("downloadUrl"),
                coverUrl = snapshot.getString("cover_url"),
                contentType = snapshot.getString("contentType"),
                size = snapshot.getLong("size") ?: 0L
            )
        } catch (e: Exception) {
            Log.e("MiraLog", describeExistenceLookupError(e), e)
            null
        }
    }

    /**
     * Asks the content provider for the OpenableColumns.SIZE column and returns it only when
     * positive. A missing cursor, an empty result, an absent column or a query error all give
     * null, and the cursor is closed in every case.
     */
    private fun queryOpenableSize(context: Context, uri: Uri): Long? {
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(
                uri, arrayOf(OpenableColumns.SIZE), null, null, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0) {
                    val size = cursor.getLong(index)
                    if (size > 0L) size else null
                } else null
            } else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Tries the provider size first and then the asset file descriptor length; a non-positive or
     * unavailable length, or a failure, yields 0 rather than an exception.
     */
    internal fun resolveUriSize(context: Context, uri: Uri): Long {
        queryOpenableSize(context, uri)?.let { return it }
        return try {
            val afd = context.contentResolver.openAssetFileDescriptor(uri, "r")
            val length = afd?.length ?: 0L
            afd?.close()
            if (length > 0L) length else 0L
        } catch (e: Exception) {
            DebugFlags.w("ImageUploadManager", e) { describeUriSizeError() }
            0L
        }
    }

    /**
     * Streams the Uri in 8 KB chunks so large videos are hashed without loading them into memory.
     * It throws IllegalArgumentException when the resolver returns no stream.
     */
    internal fun computeUriFileHash(context: Context, uri: Uri, userId: String): FileHashResult {
        val digest = MessageDigest.getInstance("MD5")
        // The user ID goes in first, exactly as in computeFileHash, so the same bytes from two
        // users produce different record ids.
        digest.update(userId.toByteArray())
        var totalSize = 0L
        context.contentResolver.openInputStream(uri)?.use { stream ->
            val buffer = ByteArray(8 * 1024)
            var read: Int
            // read() returns -1 at end of stream, which ends the loop; totalSize counts only the
            // bytes actually hashed.
            while (stream.read(buffer).also { read = it } > 0) {
                digest.update(buffer, 0, read)
                totalSize += read
            }
        } ?: throw IllegalArgumentException("Unable to open uri: $uri")
        // MD5 yields 16 bytes, which become a 32-character lowercase hex string.
        val hashBytes = digest.digest()
        val hash = hashBytes.joinToString("") { formatHexByte(it) }
        return FileHashResult(hash, totalSize)
    }

    /**
     * Streams the video to Storage with the given content type, fetches the URL and writes a
     * record whose source is always Photo Dance. Any exception is logged and reported and then
     * rethrown unchanged.
     */
    internal suspend fun uploadNewVideoFile(
        context: Context,
        uri: Uri,
        hash: String,
        userId: String,
        contentType: String,
        size: Long,
        coverUrl: String?,
        durationMs: Long,
        width: Int,
        height: Int
    ): String {
        // The path extension comes from the MIME type, so the same hash could map to different
        // objects if called with different content types.
        val extension = contentType.toVideoExtension()
        val storagePath = "uploads/$userId/$hash.$extension"
        val storageRef = storage.reference.child(storagePath)
        val metadata = StorageMetadata.Builder()
            .setContentType(contentType)
            .build()

        return try {
            DebugFlags.debug { describeVideoUploadStart(size, storagePath) }
            // The stream is opened a second time after hashing, and it stays open only for the
            // upload, which is capped at 120 seconds.
            val uploadResult = context.contentResolver.openInputStream(uri)?.use { stream ->
                withTimeout(120_000) {
                    storageRef.putStream(stream, metadata).await()
                }
            } ?: throw IllegalArgumentException("Unable to open video uri: $uri")

            if (!uploadResult.task.isSuccessful) {
                val errorMsg = "视频上传失败: ${uploadResult.task.exception?.message}"
                analyticsManager.trackFileUploadError("视频上传任务失败")
                throw Exception(errorMsg)
            }

            val downloadUrl = withTimeout(30_000) {
                storageRef.downloadUrl.await().toString()
            }

            // The size comes from the hashing pass rather than from Storage, so it matches the
            // bytes that were read there.
            saveFileInfo(
                hash = hash,
                storagePath = storagePath,
                downloadUrl = downloadUrl,
                size = size,
                userId = userId,
                source = ImageSource.PhotoDance,
                contentType = contentType,
                coverUrl = coverUrl,
                durationMs = durationMs,
                width = width,
                height = height
            )

            analyticsManager.trackFileUpload("视频", "Photo Dance")

            downloadUrl
        } catch (e: Exception) {
            // This catch also sees cancellations and timeouts, which are reported and then
            // rethrown as is.
            Log.e("MiraLog", describeVideoUploadError(e), e)
            analyticsManager.trackFileUploadError("视频上传异常: ${e.javaClass.simpleName}")
            throw e
        }
    }

    /**
     * Fails fast with IllegalArgumentException before any compression or network work.
     */
    internal fun validateUploadParameters(bitmap: Bitmap, taskId: String, userId: String) {
        require(!bitmap.isRecycled) { "Bitmap已被回收" }
        require(taskId.isNotBlank()) { "Task ID cannot be empty" }
        require(userId.isNotBlank()) { "User ID cannot be empty" }
    }

    /**
     * 以用户ID加图片数据计算 MD5 哈希
     */
    internal fun computeFileHash(imageData: ByteArray, userId: String): String {
        // Hashes the compressed JPEG bytes, not the bitmap pixels, so the same picture compressed
        // to different bytes gets a different record.
        val digest = MessageDigest.getInstance("MD5")
        digest.update(userId.toByteArray())
        digest.update(imageData)
        val hashBytes = digest.digest()
        return hashBytes.joinToString("") { formatHexByte(it) }
    }

    /**
     * Runs on Dispatchers.IO and returns either an existing URL with status "existing" or a
     * freshly uploaded URL. Validation, compression and upload failures propagate to the caller.
     */
    suspend fun uploadImage(
        bitmap: Bitmap,
        userId: String,
        taskId: String,
        context: Context,
        source: ImageSource
    ): ImageUploadResult = withContext(Dispatchers.IO) {
        validateUploadParameters(bitmap, taskId, userId)

        // 生成参考图URL
        val referenceUrl = "${taskId}_reference_${userId}.jpg"

        // 压缩图片并计算文件哈希
        val imageData = compressImageWithRetry(bitmap)
        // The hash must be computed on the same bytes that will be uploaded, so that later reuse
        // returns exactly this file.
        val hash = computeFileHash(imageData, userId)

        // 检查文件是否已存在，避免重复上传
        val existingFile = checkFileExists(hash, userId)
        // In the reuse branch nothing is uploaded; updateFileUsage only touches the record and
        // never throws.
        if (existingFile != null) {
            // 文件已存在，更新使用记录
            updateFileUsage(hash, userId)
            return@withContext ImageUploadResult(
                taskId = taskId,
                uploadUrl = existingFile,
                status = "existing"
            )
        }

        // 上传新文件
        val uploadedUrl = uploadNewFile(imageData, hash, userId, context, source)

        // 返回包含详细信息的上传结果
        ImageUploadResult(
            taskId = taskId,
            uploadUrl = uploadedUrl
        )
    }

    /**
     * Hashes the video Uri and then either reuses the stored URL and patches its metadata or
     * uploads it as a new file. The result's taskId is the content hash, and its status tells
     * which branch ran.
     */
    suspend fun uploadVideoWithCover(
        videoUri: Uri,
        userId: String,
        contentType: String,
        context: Context,
        coverUrl: String? = null,
        durationMs: Long = 0L,
        width: Int = 0,
        height: Int = 0
    ): VideoUploadResult = withContext(Dispatchers.IO) {
        // Reads the whole stream before any network call; a Uri that cannot be opened throws here.
        val handle = computeUriFileHash(context, videoUri, userId)
        val existingFile = getExistingFileInfo(handle.hash, userId)?.downloadUrl

        // Reuse depends on the record having a downloadUrl; a record without one leads to a new
        // upload under the same hash.
        val downloadUrl = if (existingFile != null) {
            updateFileVideoMetadata(
                hash = handle.hash,
                userId = userId,
                coverUrl = coverUrl,
                contentType = contentType,
                durationMs = durationMs,
                width = width,
                height = height
            )
            existingFile
        } else {
            uploadNewVideoFile(
                context = context,
                uri = videoUri,
                hash = handle.hash,
                userId = userId,
                contentType = contentType,
                size = handle.size,
                coverUrl = coverUrl,
                durationMs = durationMs,
                width = width,
                height = height
            )
        }

        // Runs after either branch whenever a cover is given, so the record carries cover_url and
        // refreshed fields in both the reused and the new case.
        if (!coverUrl.isNullOrBlank()) {
            updateFileVideoMetadata(
                hash = handle.hash,
                userId = userId,
                coverUrl = coverUrl,
                contentType = contentType,
                durationMs = durationMs,
                width = width,
                height = height
            )
        }

        // A null cover becomes an empty string in the result, while the stored record simply omits
        // cover_url.
        VideoUploadResult(
            taskId = handle.hash,
            uploadUrl = downloadUrl,
            coverUrl = coverUrl.orEmpty(),
            contentType = contentType,
            size = handle.size,
            width = width,
            height = height,
            durationMs = durationMs,
            status = if (existingFile != null) "existing" else "uploaded"
        )
    }
}

/**
 * Value written to the record's "source" field and sent to analytics; a Template contributes its
 * own templateId instead of a fixed label. The when has no else branch, so Kotlin requires every
 * subtype to be listed and a new one must be added here.
 */
private fun ImageSource.toStorageSourceValue(): String = when (this) {
    is ImageSource.Template -> templateId
    is ImageSource.AIImage -> "AI Image"
    is ImageSource.AIHair -> "AI Hair"
    is ImageSource.AIMakeup -> "AI Makeup"
    is ImageSource.AIOutfit -> "AI Outfit"
    is ImageSource.AIVideo -> "AI Video"
    is ImageSource.PhotoDance -> "Photo Dance"
    is ImageSource.PhotoDanceCover -> "Photo Dance Cover"
}

/**
 * Differs from toStorageSourceValue only for Template, which is wrapped as Template(id) so log
 * lines show where the value came from.
 */
internal fun ImageSource.toLogValue(): String = when (this) {
    is ImageSource.Template -> "Template($templateId)"
    is ImageSource.AIImage -> "AI Image"
    is ImageSource.AIHair -> "AI Hair"
    is ImageSource.AIMakeup -> "AI Makeup"
    is ImageSource.AIOutfit -> "AI Outfit"
    is ImageSource.AIVideo -> "AI Video"
    is ImageSource.PhotoDance -> "Photo Dance"
    is ImageSource.PhotoDanceCover -> "Photo Dance Cover"
}

/**
 * Drops any parameters after ';', trims the rest and lowercases it before matching, so
 * "video/QuickTime; codecs=x" gives "mov"; any unlisted type falls back to "mp4".
 */
private fun String.toVideoExtension(): String =
    when (substringBefore(';').trim().lowercase()) {
        "video/quicktime", "video/mov" -> "mov"
        "video/3gpp", "video/3gp" -> "3gp"
        "video/webm" -> "webm"
        "video/mkv", "video/x-matroska" -> "mkv"
        else -> "mp4"
    }

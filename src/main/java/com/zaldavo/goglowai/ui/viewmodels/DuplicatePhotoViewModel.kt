/*
 * Finds groups of visually similar photos and lets the screen select and delete them, keeping all
 * progress, results, selection and errors in one observable state. startSimilarityDetection runs
 * detectDuplicatePhotos off the main thread. There each photo is decoded small by loadBitmap,
 * reduced to a 64-bit average hash and a 256-bin gray histogram, and then scored pairwise at 70%
 * hash and 30% histogram similarity. Selection is held as URI strings, so togglePhotoSelection,
 * selectAllDuplicates and deleteSelectedPhotos all agree on one key. Deletion goes through the
 * content resolver, then removes the deleted photos from the groups and the selection.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.screens.DuplicatePhotoGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.DebugFlags

@HiltViewModel
class DuplicatePhotoViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Every public method replaces this value with a copy rather than mutating it, so collectors
     * of uiState see each change.
     */
    private val _uiState = MutableStateFlow(DuplicatePhotoUiState())
    val uiState: StateFlow<DuplicatePhotoUiState> = _uiState.asStateFlow()

    companion object {
        // Used as both the required width and height in calculateInSampleSize, so decoded bitmaps
        // stay at or above roughly this size on each side.
        private const val IMAGE_SIZE = 64 // 加载位图时的目标尺寸
        // Compared against the combined score, and also reported as the similarity of any group
        // with three or more photos.
        private const val SIMILARITY_THRESHOLD = 0.85f // 相似度阈值
    }

    /**
     * 开始相似度检测
     */
    fun startSimilarityDetection(photos: List<Photo>) {
        viewModelScope.launch {
            // Progress and error are reset here, but the previous duplicateGroups stay visible
            // until the new result replaces them.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                processedCount = 0,
                errorMessage = null
            )

            DebugFlags.log { "开始检测 ${photos.size} 张照片的相似度" }

            try {
                // Decoding and hashing every photo is heavy, so it runs on the IO dispatcher.
                val duplicateGroups = withContext(Dispatchers.IO) {
                    detectDuplicatePhotos(photos)
                }

                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    duplicateGroups = duplicateGroups
                )

                DebugFlags.log { "相似度检测完成，发现 ${duplicateGroups.size} 组重复照片" }

            } catch (e: Exception) {
                // Only failures escaping detectDuplicatePhotos land here; per-photo failures are
                // logged inside it, so a batch where every photo fails still ends with empty
                // groups and no error message.
                Log.e("MiraLog", "相似度检测失败: ${e.message}", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "检测失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 检测重复照片
     */
    private suspend fun detectDuplicatePhotos(photos: List<Photo>): List<DuplicatePhotoGroup> {
        // Keyed by Photo, so photos that compare equal share one entry; photos that fail to decode
        // get no entry and take no part in grouping.
        val photoHashes = mutableMapOf<Photo, String>()
        val photoHistograms = mutableMapOf<Photo, IntArray>()

        // 第一步：计算每张照片的哈希值
        photos.forEachIndexed { index, photo ->
            try {
                val bitmap = loadBitmap(photo.uri)
                if (bitmap != null) {
                    val hash = calculatePerceptualHash(bitmap)
                    val histogram = calculateColorHistogram(bitmap)

                    photoHashes[photo] = hash
                    photoHistograms[photo] = histogram

                    // Recycled only after both the hash and the histogram have read it.
                    bitmap.recycle()

                    // 更新进度
                    _uiState.update { it.copy(
                        processedCount = index + 1
                    ) }

                    // Progress is set to index + 1 rather than incremented, so an undecodable
                    // photo leaves the count lagging until the next success jumps past it.
                    DebugFlags.log { "已处理 ${index + 1}/${photos.size} 张照片" }
                }
            } catch (e: Exception) {
                Log.e("MiraLog", "处理照片失败: ${photo.uri}", e)
            }
        }

        // 第二步：找出相似的照片组
        val groups = mutableListOf<DuplicatePhotoGroup>()
        val processed = mutableSetOf<Photo>()

        // Greedy grouping: each unprocessed photo seeds a group and absorbs every unprocessed
        // photo scoring at or above the threshold against the seed alone, not against other
        // members. This makes results depend on map order, which is input order for mutableMapOf,
        // and costs O(n²) comparisons.
        photoHashes.forEach { (photo, hash) ->
            if (photo in processed) return@forEach

            val similarPhotos = mutableListOf(photo)
            processed.add(photo)

            photoHashes.forEach { (otherPhoto, otherHash) ->
                if (otherPhoto == photo || otherPhoto in processed) return@forEach

                // 计算哈希相似度
                val hashSimilarity = calculateHashSimilarity(hash, otherHash)

                // 计算颜色直方图相似度
                val histogramSimilarity = photoHistograms[photo]?.let { histogram ->
                    photoHistograms[otherPhoto]?.let { otherHistogram ->
                        calculateHistogramSimilarity(histogram, otherHistogram)
                    } ?: 0f
                } ?: 0f

                // 综合相似度
                val overallSimilarity = (hashSimilarity * 0.7f + histogramSimilarity * 0.3f)

                // Example: 4 of 64 bits differing gives 0.9375 × 0.7 = 0.656, and a histogram
                // score of 0.7 adds 0.21, for a total of 0.866, which is grouped; with 8 bits
                // differing the histogram would need at least 0.792.
                if (overallSimilarity >= SIMILARITY_THRESHOLD) {
                    similarPhotos.add(otherPhoto)
                    processed.add(otherPhoto)

                    DebugFlags.log {
                        "发现相似照片: ${photo.name} 与 ${otherPhoto.name}, 相似度: $overallSimilarity"
                    }
                }
            }

            // A seed with no match forms no group.
            if (similarPhotos.size > 1) {
                // 根据照片质量排序（这里简单使用分辨率）
                val sortedPhotos = similarPhotos.sortedByDescending {
                    // The largest pixel count comes first, which is the photo selectAllDuplicates
                    // leaves unselected.
                    it.width * it.height
                }

                groups.add(
                    DuplicatePhotoGroup(
                        photos = sortedPhotos,
                        similarity = if (similarPhotos.size == 2) {
                            // Uses the unsorted list, so this is the seed and its single match,
                            // and the result repeats the loop's overall score; the !! holds
                            // because every member came from photoHashes keys.
                            val hash1 = photoHashes[similarPhotos[0]]!!
                            val hash2 = photoHashes[similarPhotos[1]]!!
                            (calculateHashSimilarity(hash1, hash2) * 0.7f +
                              (photoHistograms[similarPhotos[0]]?.let { h1 ->
                                  photoHistograms[similarPhotos[1]]?.let { h2 ->
                                      calculateHistogramSimilarity(h1, h2)
                                  }
                              } ?: 0f) * 0.3f)
                        } else {
                            0.85f // 多于两张时使用阈值作为相似度
                        }
                    )
                )
            }
        }

        // Pairs score at least 0.85 while larger groups report exactly 0.85, so pairs sort ahead
        // of or tie with larger groups; the sort is stable on ties.
        return groups.sortedByDescending { it.similarity }
    }

    /**
     * 计算感知哈希值
     */
    private fun calculatePerceptualHash(bitmap: Bitmap): String {
        // Scaling without filtering to 8×8 gives 64 samples, so the hash is a 64-character string
        // of '0' and '1'.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 8, 8, false)
        val pixels = IntArray(8 * 8)
        scaledBitmap.getPixels(pixels, 0, 8, 0, 0, 8, 8)

        // 计算平均灰度值
        val grayValues = pixels.map { pixel ->
            val r = (pixel shr 16) and 0xFF
            val g = (pixel shr 8) and 0xFF
            val b = pixel and 0xFF
            (0.299 * r + 0.587 * g + 0.114 * b).toInt()
        }

        // A bit is set only when its gray value is strictly above the mean, so a uniform image
        // hashes to all zeros.
        val average = grayValues.average()

        // 生成二进制哈希
        val hash = StringBuilder()
        grayValues.forEach { value ->
            hash.append(if (value > average) "1" else "0")
        }

        scaledBitmap.recycle()
        return hash.toString()
    }

    /**
     * 计算颜色直方图
     */
    private fun calculateColorHistogram(bitmap: Bitmap): IntArray {
        val histogram = IntArray(256)
        // 32×32 gives 1024 samples, so every histogram sums to 1024; only luminance is counted,
        // not hue.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 32, 32, false)
        val pixels = IntArray(32 * 32)
        scaledBitmap.getPixels(pixels, 0, 32, 0, 0, 32, 32)

        pixels.forEach { pixel ->
            val r = (pixel shr 16) and 0xFF
            val g = (pixel shr 8) and 0xFF
            val b = pixel and 0xFF
            // The weights sum to 1, so gray stays within 0..255 and indexes the 256 bins.
            val gray = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
            histogram[gray]++
        }

        scaledBitmap.recycle()
        return histogram
    }

    /**
     * 计算哈希相似度
     */
    private fun calculateHashSimilarity(hash1: String, hash2: String): Float {
        // Strings of different length score 0; hashes made here are always 64 long.
        if (hash1.length != hash2.length) return 0f

        val hammingDistance = hash1.indices.count { index ->
            hash1[index] != hash2[index]
        }

        // Example: 6 differing positions give 1 − 6/64 ≈ 0.906.
        return 1f - (hammingDistance.toFloat() / hash1.length)
    }

    /**
     * 计算直方图相似度（余弦相似度）
     */
    private fun calculateHistogramSimilarity(hist1: IntArray, hist2: IntArray): Float {
        if (hist1.size != hist2.size) return 0f

        var dotProduct = 0.0
        var norm1 = 0.0
        var norm2 = 0.0

        for (i in hist1.indices) {
            // Each bin is at most 1024, so these Int products stay far below overflow before being
            // added as Double.
            dotProduct += hist1[i] * hist2[i]
            norm1 += hist1[i] * hist1[i]
            norm2 += hist2[i] * hist2[i]
        }

        // An all-zero histogram would divide by zero, so it scores 0; counts are non-negative, so
        // the result lies in 0..1.
        return if (norm1 == 0.0 || norm2 == 0.0) {
            0f
        } else {
            (dotProduct / (kotlin.math.sqrt(norm1) * kotlin.math.sqrt(norm2))).toFloat()
        }
    }

    /**
     * 加载Bitmap
     */
    private suspend fun loadBitmap(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // A null stream makes the whole expression null, which callers treat as undecodable.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                // 先获取图片尺寸
                val options = android.graphics.BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // With inJustDecodeBounds this reads only the header into outWidth and outHeight,
                // but it consumes the stream, which is why a second stream is opened for the real
                // decode.
                android.graphics.BitmapFactory.decodeStream(inputStream, null, options)

                // 计算采样率
                val sampleSize = calculateInSampleSize(
                    options,
                    IMAGE_SIZE,
                    IMAGE_SIZE
                )

                // 重新打开流并解码
                context.contentResolver.openInputStream(uri)?.use { inputStream2 ->
                    val newOptions = android.graphics.BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        // RGB_565 uses half the memory of ARGB_8888 and drops alpha, which neither
                        // the gray hash nor the histogram uses.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                    android.graphics.BitmapFactory.decodeStream(inputStream2, null, newOptions)
                }
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "加载位图失败: $uri", e)
            null
        }
    }

    /**
     * 计算采样大小
     */
    private fun calculateInSampleSize(
        options: android.graphics.BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // If the bounds pass failed, these are -1, the size check fails and the sample size stays
        // 1.
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Doubles while both halves still reach the target. Example: 4000×3000 gives halves
            // 2000×1500; at 32, 1500/32 = 46 < 64 stops the loop, and decoding at 32 yields about
            // 125×93.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 切换照片选择状态
     */
    fun togglePhotoSelection(photo: Photo, isSelected: Boolean) {
        // Selection is stored by URI string, the same key used for deletion and group pruning.
        val uriString = photo.uri.toString()

        // A fresh set is built so the copied state differs from the old one and the StateFlow
        // emits.
        val currentSelected = _uiState.value.selectedPhotos.toMutableSet()

        if (isSelected) {
            currentSelected.add(uriString)
        } else {
            currentSelected.remove(uriString)
        }

        _uiState.value = _uiState.value.copy(selectedPhotos = currentSelected)
    }

    /**
     * 删除选中的照片
     */
    fun deleteSelectedPhotos() {
        viewModelScope.launch {
            try {
                // This snapshot of the selection is used for the deletes; only the URIs that were
                // actually deleted are filtered out below.
                val selectedUris = _uiState.value.selectedPhotos
                DebugFlags.log { "开始删除 ${selectedUris.size} 张照片" }

                val deletedUris = withContext(Dispatchers.IO) {
                    // Keeps only URIs whose delete reported at least one removed row.
                    selectedUris.filter { uriString ->
                        try {
                            val uri = Uri.parse(uriString)
                            // A throw here, including a security exception for media the app may
                            // not delete, counts as a failure for that URI only.
                            val deleted = context.contentResolver.delete(uri, null, null)
                            if (deleted > 0) {
                                DebugFlags.log { "成功删除照片: $uriString" }
                            } else {
                                DebugFlags.report { "无法删除照片: $uriString" }
                            }
                            deleted > 0
                        } catch (e: Exception) {
                            Log.e("MiraLog", "删除照片失败: $uriString", e)
                            false
                        }
                    }.toSet()
                }

                // 从重复组中移除已删除的照片
                val updatedGroups = _uiState.value.duplicateGroups.mapNotNull { group ->
                    val updatedPhotos = group.photos.filter {
                        !deletedUris.contains(it.uri.toString())
                    }
                    // A group needs at least two photos left to still be a duplicate group.
                    if (updatedPhotos.size > 1) {
                        group.copy(photos = updatedPhotos)
                    } else {
                        null // 如果一组只剩一张照片，则移除该组
                    }
                }

                // URIs that failed stay selected; when all succeed, any earlier error message is
                // kept rather than cleared.
                _uiState.value = _uiState.value.copy(
                    duplicateGroups = updatedGroups,
                    selectedPhotos = selectedUris - deletedUris,
                    errorMessage = if (deletedUris.size < selectedUris.size) {
                        "删除失败: ${selectedUris.size - deletedUris.size} 张照片未能删除"
                    } else {
                        _uiState.value.errorMessage
                    }
                )

                DebugFlags.log { "照片删除完成" }

            } catch (e: Exception) {
                Log.e("MiraLog", "删除照片时出错: ${e.message}", e)
                _uiState.value = _uiState.value.copy(
                    errorMessage = "删除失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 全选重复照片（保留每组的第一张）
     */
    fun selectAllDuplicates() {
        // drop(1) keeps each group's first photo, the highest resolution after the sort in
        // detectDuplicatePhotos; the result replaces any existing selection.
        val allDuplicatePhotos = _uiState.value.duplicateGroups.flatMap { group ->
            group.photos.drop(1).map { it.uri.toString() }
        }.toSet()

        _uiState.value = _uiState.value.copy(
            selectedPhotos = allDuplicatePhotos
        )
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }
}

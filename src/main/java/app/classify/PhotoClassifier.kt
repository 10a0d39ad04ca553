/*
 * Classifies a photo as a portrait or as unknown. It loads a bitmap for the photo's URI, runs an
 * ML Kit face detector over it, and turns the face count into a category and a confidence.
 * classifyPhoto drives the whole path on the IO dispatcher. It first asks loadThumbnail, which
 * returns a bitmap from an LRU cache keyed by the URI string or else loads a 512x512 thumbnail and
 * caches it, and it decodes the full image only when that returns null. The detector and the cache
 * are shared by all calls on one instance. Any exception during loading or detection yields an
 * UNKNOWN result with zero confidence instead of propagating.
 */
package app.classify

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoCategory
import com.zaldavo.goglowai.data.PhotoClassificationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PhotoClassifier {

    /**
     * One detector client is built per classifier, using fast mode with no contours or landmarks,
     * because only the number of faces is used.
     */
    private val faceDetector: FaceDetector =
        FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .build()
        )

    /**
     * The capacity of 100 is counted in the units of BitmapCache.sizeOf, which are kilobytes of
     * bitmap data.
     */
    private val bitmapCache = BitmapCache(100)

    /**
     * Detects faces in the photo and marks it as a portrait when one to three faces are found.
     */
    suspend fun classifyPhoto(photo: Photo, context: Context): PhotoClassificationResult =
        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()

            try {
                val uri = photo.uri
                val resolver = context.contentResolver

                // 1. Load bitmap (prefer thumbnail)
                val bitmap: Bitmap = loadThumbnail(uri, resolver) ?: run {
                    // ImageDecoder exists from API 28, so older releases fall back to the
                    // deprecated MediaStore call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ImageDecoder.decodeBitmap(
                            ImageDecoder.createSource(resolver, uri)
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(resolver, uri)
                    }
                }

                // 2. Run face detection
                val inputImage = InputImage.fromBitmap(bitmap, 0)

                // Bridges the detector's Task callbacks into a suspend call: success resumes with
                // the face list, and failure throws into the catch below.
                val faces: List<Face> = suspendCancellableCoroutine { cont ->
                    faceDetector.process(inputImage)
                        .addOnSuccessListener { cont.resume(it) }
                        .addOnFailureListener { cont.resumeWithException(it) }
                }

                val processingTime = System.currentTimeMillis() - startTime

                // 3. Simple portrait logic
                val isPortrait = faces.isNotEmpty() && faces.size <= 3
                // Each face adds 0.4, capped at 1. One face gives 0.4, two give 0.8, and three
                // give 1.2, capped to 1.0. Four faces also give 1.0, but they are not classed as a
                // portrait.
                val confidence = if (faces.isNotEmpty()) (faces.size * 0.4f).coerceAtMost(1.0f) else 0f

                val category = if (isPortrait) PhotoCategory.PORTRAIT else PhotoCategory.UNKNOWN

                return@withContext PhotoClassificationResult(
                    photo = photo.copy(category = category, confidence = confidence),
                    detectedCategory = category,
                    confidence = confidence,
                    processingTime = processingTime
                )

            } catch (e: Exception) {
                return@withContext PhotoClassificationResult(
                    photo = photo.copy(category = PhotoCategory.UNKNOWN, confidence = 0f),
                    detectedCategory = PhotoCategory.UNKNOWN,
                    confidence = 0f,
                    processingTime = System.currentTimeMillis() - startTime
                )
            }
        }

    /**
     * Returns a cached or freshly loaded 512x512 thumbnail, or null when it cannot be loaded.
     */
    private fun loadThumbnail(
        uri: Uri,
        resolver: ContentResolver
    ): Bitmap? {
        val key = uri.toString()

        bitmapCache.get(key)?.let { return it }

        return try {
            // ContentResolver.loadThumbnail exists from API 29. Earlier releases need a numeric
            // media id, which ContentUris.parseId takes from the last URI segment.
            val bmp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.loadThumbnail(uri, Size(512, 512), null)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Thumbnails.getThumbnail(
                    resolver,
                    ContentUris.parseId(uri),
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
                )
            }

            bitmapCache.put(key, bmp)
            bmp
        } catch (e: Exception) {
            // A failure is logged by its exception class name only, and returning null sends the
            // caller on to a full decode.
            Log.e("MiraLog", e::class.simpleName.orEmpty())
            null
        }
    }
}

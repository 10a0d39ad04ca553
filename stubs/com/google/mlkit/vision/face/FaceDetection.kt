// Stand-in for ML Kit's FaceDetection (ML Kit face detection is not served here): its detector counts faces
// with the platform's android.media.FaceDetector, on a background thread, and answers through a Task.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors

object FaceDetection {
    private const val MAX_FACES = 10
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "face-detection").apply { isDaemon = true } }

    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector { image -> Tasks.call(executor) { detect(image) } }

    private fun detect(image: InputImage): List<Face> {
        // The platform detector reads RGB_565 bitmaps of even width.
        var bitmap = image.bitmap.copy(Bitmap.Config.RGB_565, false) ?: return emptyList()
        if (image.rotationDegrees != 0) {
            val matrix = Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            if (bitmap.config != Bitmap.Config.RGB_565) bitmap = bitmap.copy(Bitmap.Config.RGB_565, false)
        }
        val width = bitmap.width and 1.inv()
        if (width < 2 || bitmap.height < 2) return emptyList()
        if (width != bitmap.width) bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.height)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(width, bitmap.height, MAX_FACES).findFaces(bitmap, found)
        return List(count) { Face() }
    }
}

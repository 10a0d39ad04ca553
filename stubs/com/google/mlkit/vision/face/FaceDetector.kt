// Stand-in for ML Kit's FaceDetector (ML Kit face detection is not served here): finds the faces in an image.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

fun interface FaceDetector {
    fun process(image: InputImage): Task<List<Face>>
}

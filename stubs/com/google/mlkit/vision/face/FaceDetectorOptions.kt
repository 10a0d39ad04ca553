// Stand-in for ML Kit's FaceDetectorOptions (ML Kit face detection is not served here). The stand-in
// detector only counts faces, so the modes are accepted and change nothing.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor() {
    class Builder {
        fun setPerformanceMode(mode: Int): Builder = this

        fun setContourMode(mode: Int): Builder = this

        fun setLandmarkMode(mode: Int): Builder = this

        fun build(): FaceDetectorOptions = FaceDetectorOptions()
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val CONTOUR_MODE_NONE = 1
        const val LANDMARK_MODE_NONE = 1
    }
}

// Stand-in for ML Kit's Face (ML Kit face detection is not served here): one face found in an image.
package com.google.mlkit.vision.face

class Face internal constructor()

package com.zaldavo.goglowai.data

/**
 * Template sources store their templateId; every other source stores a fixed label.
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
 * Matches the storage value except that templates are wrapped as "Template(id)".
 */
private fun ImageSource.toLogValue(): String = when (this) {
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
 * Drops parameters after ';' and ignores case, so "Video/WebM; codecs=vp9" gives "webm". Any
 * unrecognised or empty type falls back to "mp4".
 */
private fun String.toVideoExtension(): String =
    when (substringBefore(';').trim().lowercase()) {
        "video/quicktime", "video/mov" -> "mov"
        "video/3gpp", "video/3gp" -> "3gp"
        "video/webm" -> "webm"
        "video/mkv", "video/x-matroska" -> "mkv"
        else -> "mp4"
    }

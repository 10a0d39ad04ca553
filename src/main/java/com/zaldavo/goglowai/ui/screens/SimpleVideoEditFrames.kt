/*
 * Builds a strip of small, aspect-preserving thumbnails spread evenly across a video for a
 * timeline. `extractTimelineFrames` decodes and scales the frames synchronously with one
 * `MediaMetadataRetriever`. `rememberTimelineFrames` runs that work on the IO dispatcher and
 * exposes the result as Compose state, starting from an empty list.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Thumbnails are fitted inside a 180 by 120 pixel box.
 */
private const val FRAME_WIDTH_PX = 180

private const val FRAME_HEIGHT_PX = 120

private fun extractTimelineFramesFailureMessage(): String = "时间轴抽帧失败"

fun extractTimelineFrames(
    context: Context,
    videoUri: String,
    durationMs: Long,
    frameCount: Int
): List<TimelineFrame> {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, Uri.parse(videoUri))
        buildList(frameCount) {
            for (index in 0 until frameCount) {
                // Frames are spaced evenly and include both ends. For example, with frameCount 5
                // and durationMs 8000, the times are 0, 2000, 4000, 6000 and 8000 ms. A single
                // frame is taken at the start.
                val fraction = if (frameCount == 1) 0f else index.toFloat() / (frameCount - 1).toFloat()
                val timeMs = durationMs * fraction
                // The retriever expects microseconds and returns a nearby sync frame. A null frame
                // is skipped, so the list can be shorter than frameCount.
                val frameBitmap = retriever.getFrameAtTime(
                    (1000f * timeMs).roundToLong(),
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                ) ?: continue
                // Fit the frame inside the thumbnail bounds, keeping its aspect ratio.
                val scale = min(
                    FRAME_WIDTH_PX.toFloat() / max(frameBitmap.width, 1).toFloat(),
                    FRAME_HEIGHT_PX.toFloat() / max(frameBitmap.height, 1).toFloat()
                )
                // For example, a 1920x1080 frame gets scale min(0.09375, 0.111) = 0.09375, which
                // gives a 180x101 thumbnail.
                val scaledWidth = (frameBitmap.width * scale).roundToInt().coerceAtLeast(1)
                val scaledHeight = (frameBitmap.height * scale).roundToInt().coerceAtLeast(1)
                val scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, scaledWidth, scaledHeight, true)
                // The source is recycled only when scaling produced a separate bitmap.
                if (scaledBitmap != frameBitmap) {
                    frameBitmap.recycle()
                }
                add(
                    TimelineFrame(
                        timeMs = timeMs.roundToLong(),
                        bitmap = scaledBitmap.asImageBitmap()
                    )
                )
            }
        }
    } catch (error: Exception) {
        Log.e("SimpleVideoEditScreen", extractTimelineFramesFailureMessage(), error)
        // Any failure returns an empty list, even if some frames were already built.
        emptyList()
    } finally {
        runCatching { retriever.release() }
    }
}

@Composable
fun rememberTimelineFrames(
    videoUri: String,
    durationMs: Long,
    frameCount: Int
): List<TimelineFrame> {
    val context = LocalContext.current
    return produceState(
        initialValue = emptyList<TimelineFrame>(),
        videoUri,
        durationMs,
        frameCount
    ) {
        // A non-positive duration or count skips decoding entirely.
        if (durationMs <= 0L || frameCount <= 0) {
            value = emptyList()
            return@produceState
        }
        value = withContext(Dispatchers.IO) {
            extractTimelineFrames(context, videoUri, durationMs, frameCount)
        }
    }.value
}
